// Stand-in for the Facebook Android SDK (com.facebook.LoginStatusCallback); not the vendor's code.
package com.facebook;

public interface LoginStatusCallback {
    void onCompleted(AccessToken accessToken);

    void onError(Exception exception);

    void onFailure();
}
