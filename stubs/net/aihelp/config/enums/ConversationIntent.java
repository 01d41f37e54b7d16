// Stand-in for the AIHelp Android SDK (net.aihelp.config.enums.ConversationIntent); not the vendor's code.
package net.aihelp.config.enums;

public enum ConversationIntent {
    BOT_SUPPORT,
    HUMAN_SUPPORT
}
