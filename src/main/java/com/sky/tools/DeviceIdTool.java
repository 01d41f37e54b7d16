package com.sky.tools;

import android.content.Context;

import com.sytevo.lantian.vhaiw.HWUtil;

/**
 * The device ID is the one the SDK keeps, so reports and the SDK agree on it.
 */
public class DeviceIdTool {

    private DeviceIdTool() {}

    public static String getDeviceId(Context context) {
        return HWUtil.INSTANCE.getDeviceID(context);
    }
}
