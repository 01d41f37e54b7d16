/*
 * Login result for onLoginSuc, with public fields and matching accessors. SDKLogic sets userID and
 * extension from the SDK user, and both stay null when that user is null. It sets password to a
 * fixed string and leaves unityext unset.
 */
package com.sky.framework.data;

public class LoginData{
    public String userID;
    public String extension;
    public String unityext;
    public String password;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getUnityext() {
        return unityext;
    }

    public void setUnityext(String unityext) {
        this.unityext = unityext;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
