// Stand-in for the Facebook Android SDK (com.facebook.login.LoginManager); not the vendor's code.
// There is no login UI here: a login attempt ends as if the user closed the dialog.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.LoginStatusCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LoginManager {
    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;
    private List<String> lastPermissions = new ArrayList<>();

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public synchronized void registerCallback(CallbackManager callbackManager,
                                              FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        this.callback = callback;
        // Results for the login request code belong to this manager; the outcome was already
        // answered when the login was started.
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.REQUEST_CODE_LOGIN, (resultCode, data) -> true);
    }

    /** Answers at once: the current unexpired token if there is one, otherwise onFailure(). */
    public void retrieveLoginStatus(Context context, LoginStatusCallback responseCallback) {
        if (responseCallback == null) {
            return;
        }
        if (context == null) {
            responseCallback.onError(new FacebookException("context is null"));
            return;
        }
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null && !token.isExpired()) {
            responseCallback.onCompleted(token);
        } else {
            responseCallback.onFailure();
        }
    }

    /** Answers the registered callback at once with onCancel() (no login UI on this stand-in). */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> cb;
        synchronized (this) {
            lastPermissions = permissions == null ? new ArrayList<>() : new ArrayList<>(permissions);
            cb = callback;
        }
        if (cb == null) {
            return;
        }
        if (activity == null) {
            cb.onError(new FacebookException("activity is null"));
            return;
        }
        cb.onCancel();
    }

    /** Permissions asked for by the last logInWithReadPermissions call. */
    public synchronized List<String> getLastRequestedPermissions() {
        return new ArrayList<>(lastPermissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
