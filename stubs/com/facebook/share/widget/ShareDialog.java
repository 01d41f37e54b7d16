// Stand-in for the Facebook Android SDK (com.facebook.share.widget.ShareDialog); not the vendor's code.
// It shows nothing: it answers like a user who closes the dialog, unless a test switched on
// setUserShares(true). Answers are posted on the main looper.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {
    private static final List<ShareLinkContent> sharedContents = new ArrayList<>();
    private static boolean userShares;

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    /** Test hook: true makes show() answer onSuccess instead of onCancel. */
    public static synchronized void setUserShares(boolean shares) {
        userShares = shares;
    }

    /** Copy of every content passed to show(), oldest first. */
    public static synchronized List<ShareLinkContent> shared() {
        return new ArrayList<>(sharedContents);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content) {
        final FacebookCallback<Sharer.Result> cb = callback;
        final boolean shares;
        synchronized (ShareDialog.class) {
            sharedContents.add(content);
            shares = userShares;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shares) {
                cb.onSuccess(new Sharer.Result());
            } else {
                cb.onCancel();
            }
        });
    }
}
