// Stand-in for the AIHelp Android SDK (net.aihelp.config.ConversationConfig); not the vendor's code.
package net.aihelp.config;

import net.aihelp.config.enums.ConversationIntent;

public final class ConversationConfig {
    /**
     * Setters here ignore their arguments; AIHelp's builder keeps each setting.
     */
    public static final class Builder {
        public Builder setConversationIntent(ConversationIntent conversationIntent) {
            return this;
        }

        public Builder setAlwaysShowHumanSupportButtonInBotPage(boolean show) {
            return this;
        }

        public Builder setWelcomeMessage(String welcomeMessage) {
            return this;
        }

        public ConversationConfig build() {
            return new ConversationConfig();
        }
    }
}
