/*
 * Builds the device and app fields added to every report FireManager posts, and signs them. The
 * singleton reads its fixed values once, from the first Context it receives. getCommonDataMap adds
 * those values, the current network label and a millisecond timestamp to the caller's map.
 * createSign then hashes the sorted entries together with the key, so the sign entry has to be put
 * last.
 */
package com.sky.fire;

import android.content.Context;
import android.os.Build;

import com.sky.framework.Handle;
import com.sky.tools.DeviceIdTool;
import com.sky.tools.MD5Tool;
import com.sky.tools.NetworkTool;
import com.sky.tools.VersionTool;

import java.util.Arrays;
import java.util.Map;

public class CustomDataManager   {
    private static volatile CustomDataManager instance;

    private CustomDataManager(Context context) {
        ChannelID = Handle.getInstance(context).getSDKType();
        DeviceID = DeviceIdTool.getDeviceId(context);
        DeviceType = Build.MODEL;
        BundleID = context.getPackageName();
        GameVer = "";
        OS = 1;
        OSVer = Build.VERSION.RELEASE;
        SDKVer = Handle.getInstance(context).getSDKVersion();
        PackageVer = VersionTool.GetVersionName(context);
        Key = "YOUR_SIGN_KEY";
    }
    /**
     * Lazy creation with a double check; the Context from the first call fixes the device and app
     * values, and Contexts passed later are ignored.
     */
    public static CustomDataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FireManager.class) {
                if (instance == null) {
                    instance = new CustomDataManager(context);
                }
            }
        }
        return instance;
    }


    // 渠道号
    private int ChannelID;
    // 设备ID
    private String DeviceID;
    // 设备型号
    private String DeviceType;
    // 包名
    private String BundleID;
    // 游戏版本号
    private String GameVer;
    // 操作系统类型
    private int OS = 1;
    // 操作系统版本
    private String OSVer;
    // 插件SDK 版本号
    private String SDKVer;
    // 客户端版本号
    private String PackageVer;
    // 游戏ID 分配
    private int AppID = 2;

    private String Key;


    /**
     * Changes the caller's map in place and returns that same map, so caller keys such as account
     * or backend are part of the signature.
     */
    public Map<String, Object> getCommonDataMap(Context context , Map<String, Object> data) {
        data.put("app_id", AppID);
        data.put("channel_id", ChannelID);
        data.put("device_id", DeviceID);
        data.put("device_type", DeviceType);
        data.put("bundle_id", BundleID);
        data.put("game_ver", GameVer);
        data.put("network", getNetwork(context));
        data.put("os", OS);
        data.put("os_ver", OSVer);
        data.put("sdk_ver", SDKVer);
        data.put("package_ver", PackageVer);
        data.put("timestamp", System.currentTimeMillis());
        // Must stay the final put: createSign reads the map as it is at this point, and sign
        // itself is therefore left out of the signed string.
        data.put("sign", createSign(data));
        return data;
    }

    /**
     * Turns NetworkTool's code into a label; any value other than 0 or 1 is reported as cellular.
     */
    private String getNetwork(Context context) {
        int networkType = NetworkTool.getNetworkType(context);
        // 0: 无网络, 1: WIFI, 其他: 蜂窝数据
        if (networkType == 0) {
            return "无";
        }
        if (networkType == 1) {
            return "WIFI";
        }
        return "蜂窝数据";
    }

    /**
     * Sorts the String keys, joins them as key=value&, appends key= plus the key and MD5s the
     * result. For example, {a=1, b=x} becomes a=1&b=x&key= followed by the key before hashing.
     * Every value must be non-null, because toString is called on each one.
     */
    private String createSign(Map<String, Object> data) {
        Object[] keys = data.keySet().toArray();
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (Object key : keys) {
            Object value = data.get(key);
            sb.append(key + "=" + value.toString() + "&");
        }
        String result = sb.toString();
        result += "key=" + this.Key;
        // 签名
        return MD5Tool.get(result);
    }



}
