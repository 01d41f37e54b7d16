// Stand-in for the AIHelp Android SDK (net.aihelp.config.enums.ShowConversationMoment); not the vendor's code.
package net.aihelp.config.enums;

public enum ShowConversationMoment {
    AFTER_MARKING_UNHELPFUL,
    ALWAYS
}
