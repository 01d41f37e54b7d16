// Stand-in for the Facebook Android SDK (com.facebook.login.LoginResult); not the vendor's code.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        if (accessToken == null) {
            throw new IllegalArgumentException("accessToken is null");
        }
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
