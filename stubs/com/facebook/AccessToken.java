// Stand-in for the Facebook Android SDK (com.facebook.AccessToken); not the vendor's code.
package com.facebook;

public class AccessToken {
    private String token;
    private String userId;
    private boolean expired;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return expired;
    }

    /** Always null: this stand-in has no login UI, so no token is ever stored. */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
