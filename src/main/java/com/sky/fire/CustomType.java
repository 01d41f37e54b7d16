/*
 * Type codes that tell FireManager which report a queued CustomData replays.
 */
package com.sky.fire;

public class CustomType {
    public static final int DeviceLogin = 1;
    public static final int AccountLogin = 2;
    public static final int RoleLogin = 3;
    public static final int Record = 4;
}
