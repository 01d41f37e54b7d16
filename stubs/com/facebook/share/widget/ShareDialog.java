// Stand-in for the Facebook Android SDK (com.facebook.share.widget.ShareDialog); not the vendor's code.
// It shows nothing: it answers like a user who closes the dialog, unless a test switched on
// setUserShares(true). Answers are posted on the main looper.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {
    private static final List<ShareLinkContent> sharedContents = new ArrayList<>();
    private static boolean userShares;
    private static long nextPostId = 1;

    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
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
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        this.callback = callback;
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.REQUEST_CODE_SHARE, (resultCode, data) -> true);
    }

    public void show(ShareLinkContent content) {
        final FacebookCallback<Sharer.Result> cb = callback;
        final FacebookException error;
        final String postId;
        synchronized (ShareDialog.class) {
            if (activity == null) {
                error = new FacebookException("ShareDialog has no activity");
                postId = null;
            } else if (content == null || content.getContentUrl() == null) {
                error = new FacebookException("Share content needs a content url");
                postId = null;
            } else {
                error = null;
                sharedContents.add(content);
                postId = userShares ? "post_" + (nextPostId++) : null;
            }
        }
        if (cb == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                cb.onError(error);
            } else if (postId != null) {
                cb.onSuccess(new Sharer.Result(postId));
            } else {
                cb.onCancel();
            }
        });
    }
}
