// Stand-in for the AIHelp Android SDK (net.aihelp.ui.listener.OnAIHelpInitializedCallback); not the vendor's code.
package net.aihelp.ui.listener;

public interface OnAIHelpInitializedCallback {
    void onAIHelpInitialized(boolean isSuccess, String message);
}
