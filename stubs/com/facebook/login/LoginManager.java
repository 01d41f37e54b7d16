// Stand-in for the Facebook Android SDK (com.facebook.login.LoginManager); not the vendor's code.
// There is no login UI here: a login attempt ends as if the user closed the dialog.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.LoginStatusCallback;

import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Answers onFailure() at once: there is never a stored token. */
    public void retrieveLoginStatus(Context context, LoginStatusCallback responseCallback) {
        responseCallback.onFailure();
    }

    /** Answers the registered callback at once with onCancel() (no login UI on this stand-in). */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        callback.onCancel();
    }

    public void logOut() {
    }
}
