package com.sytevo.lantian.vhaiw;

import org.json.JSONObject;

/**
 * The platform account the morlia plugin logged in. ID is public as well as behind getID(), since
 * callers read it both ways.
 */
public class LTUser {
    public final String ID;
    private final String token;
    private final String name;
    private final boolean guest;

    public LTUser(String id, String token, String name, boolean guest) {
        this.ID = id;
        this.token = token;
        this.name = name;
        this.guest = guest;
    }

    /**
     * Reads the "user" object of the platform server's login reply.
     */
    public static LTUser fromJson(JSONObject json) {
        return new LTUser(json.optString("id"), json.optString("token"), json.optString("name"), json.optBoolean("guest"));
    }

    public String getID() {
        return ID;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public boolean isGuestAccount() {
        return guest;
    }

    public boolean isThirdAccount() {
        return false;
    }

    public boolean isThirdAccountBounded() {
        return false;
    }

    public String getBindAccount() {
        return "";
    }

    public String getFacebookID() {
        return "";
    }

    public String getGoogleID() {
        return "";
    }
}
