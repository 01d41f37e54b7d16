// Stand-in for the AIHelp Android SDK (net.aihelp.config.FaqConfig); not the vendor's code.
package net.aihelp.config;

import net.aihelp.config.enums.ShowConversationMoment;

public final class FaqConfig {
    public static final class Builder {
        public Builder setShowConversationMoment(ShowConversationMoment moment) {
            return this;
        }

        public Builder setConversationConfig(ConversationConfig conversationConfig) {
            return this;
        }

        public FaqConfig build() {
            return new FaqConfig();
        }
    }
}
