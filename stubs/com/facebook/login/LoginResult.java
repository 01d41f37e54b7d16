// Stand-in for the Facebook Android SDK (com.facebook.login.LoginResult); not the vendor's code.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private AccessToken accessToken;

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
