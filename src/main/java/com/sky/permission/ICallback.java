package com.sky.permission;

/**
 * Called once the permission check is over, whether the permissions were granted or not.
 */
public interface ICallback {

    void onCallback();
}
