// Stand-in for the Facebook Android SDK (com.facebook.AccessToken); not the vendor's code.
package com.facebook;

import java.util.Date;

public class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String userId, Date expires) {
        if (token == null || token.isEmpty() || userId == null || userId.isEmpty()) {
            throw new IllegalArgumentException("token and userId must not be empty");
        }
        this.token = token;
        this.userId = userId;
        this.expires = expires == null ? new Date(Long.MAX_VALUE) : new Date(expires.getTime());
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public Date getExpires() {
        return new Date(expires.getTime());
    }

    public boolean isExpired() {
        return !new Date().before(expires);
    }

    /** Null unless a login stored a token; this stand-in has no login UI, so normally null. */
    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
