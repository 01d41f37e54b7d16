/*
 * Unity player activity that holds SDK start-up behind a one-time runtime permission request and
 * answers device, version, memory and native-config queries from the Unity side. Lifecycle,
 * activity-result, back-button and permission events go to the shared Handle singleton. onCreate
 * calls check, which either shows the permission dialog or runs its callback at once. On either
 * path the callback reaches onPermission, which initialises the SDK once per process. A
 * shared-preferences flag means the dialog is shown on at most one launch.
 */
package com.sky;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sky.files.CommonManager;
import com.sky.fire.FireManager;
import com.sky.framework.Handle;
import com.sky.framework.IUnityInterface;
import com.sky.framework.NotificationManager;
import com.sky.framework.def.DefButtonType;
import com.sky.permission.ICallback;
import com.sky.tools.DeviceIdTool;
import com.sky.tools.MemoryTool;
import com.sky.tools.VersionTool;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;

public class CustomActivity extends UnityPlayerActivity implements IUnityInterface {

    /**
     * Set by check and read later in onRequestPermissionsResult, so it has to be stored before the
     * permission dialog is launched.
     */
    private ICallback callback;
    /**
     * Only results carrying this code drive the callback; results with any other code go to Handle
     * alone.
     */
    public static int RequestCode = 875007;
    /**
     * checkPermission uses this array to find which permissions are missing, but
     * requestPermissions always asks for the whole array.
     */
    public static String[] Permissions = new String[]{
        Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The callback runs right away when nothing needs asking. Otherwise it runs from
        // onRequestPermissionsResult, whether the user grants or denies.
        check(new ICallback() {
            @Override
            public void onCallback() {
                onPermission();
            }
        });
        // Runs as soon as check returns, so it does not wait for the permission dialog or for SDK
        // init.
        FireManager.getInstance().record(CustomActivity.this, "2", "1");
    }

    /**
     * Static, so the guard lasts for the whole process: a recreated activity will not initialise
     * the SDK a second time.
     */
    private static boolean isPermission = false;
    public void onPermission()
    {
        if(isPermission)
        {
            return;
        }

        // Set before init so that any later callback returns early at the check above.
        isPermission = true;
        final Handle handle = Handle.getInstance(this);
        // Privacy consent is set before initSDK is called.
        handle.setAllowPrivacy(true);
        handle.initSDK(this);
    }

    //权限检测 begin
    public void check(ICallback callback)
    {
        this.callback = callback;
        ArrayList<String> list = checkPermission();
        // A null result (below API 23, or after a request has already been made once) and an empty
        // list are both treated as all granted.
        if (list != null && !list.isEmpty()) {
            requestPermissions();
            // The flag is written as soon as the dialog is launched, so on later launches
            // checkPermission returns null and no new request is made, even if this one was
            // denied.
            setRequestPermission(this);
        } else {
            if (this.callback != null)
                this.callback.onCallback();
        }
    }

    //扩展 Unity 接口
    public void SendMsgToUnity(String json)
    {
        NotificationManager.getInstance().SendMsg(json);
    }

    public void OnRecvMsgFromUnity(String json)
    {
        NotificationManager.getInstance().OnRecvMsg(this, json);
    }

    public int GetVersionCode()
    {
        return VersionTool.GetVersionCode(this);
    }

    public int GetSDKType()
    {
        final Handle handle = Handle.getInstance(this);
        return handle.getSDKType();
    }

    public String GetBundleID()
    {
        return getPackageName();
    }

    public String GetDeviceID()
    {
        return DeviceIdTool.getDeviceId(this);
    }

    public int GetUseMemory()
    {
        return MemoryTool.GetUseMemory(this);
    }

    public int GetRemainMemory()
    {
        return MemoryTool.GetRemainMemory();
    }

    public String GetNativeConfig(int p)
    {
        // p is a DataType index, for example DataType.Verify = 9; an index outside the loaded list
        // gives null.
        return CommonManager.getInstance().getConfig(p);
    }

    //生命周期回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Handle handle = Handle.getInstance(this);
        // Handle gets the result first; when it returns true, super is skipped.
        if (handle.onActivityResult(this, requestCode, resultCode, data))
            return;

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Handle handle = Handle.getInstance(this);
        // super is not called, so the default back action happens only if Handle performs it.
        handle.onButtonPressed(DefButtonType.Back);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        final Handle handle = Handle.getInstance(this);
        handle.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();
        final Handle handle = Handle.getInstance(this);
        handle.onStart(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        final Handle handle = Handle.getInstance(this);
        handle.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        final Handle handle = Handle.getInstance(this);
        handle.onResume(this);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        final Handle handle = Handle.getInstance(this);
        handle.onNewIntent(this, intent);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        final Handle handle = Handle.getInstance(this);
        handle.onStop(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        final Handle handle = Handle.getInstance(this);
        handle.onDestroy(this);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        final Handle handle = Handle.getInstance(this);
        handle.onRestart(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        final Handle handle = Handle.getInstance(this);
        handle.onWindowFocusChanged(this, hasFocus);
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Handle is fetched with this activity before super.attachBaseContext has run, and the
        // base context that is installed is the one Handle returns.
        Handle handle = Handle.getInstance(this);
        Context ctx = handle.attachBaseContext(newBase);
        super.attachBaseContext(ctx);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Handle handle = Handle.getInstance(this);
        handle.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        // Handle sees every request code; only RequestCode goes on to the callback.
        if (requestCode != RequestCode)
            return;
        // Any denial ends the loop and still calls back. For example, {GRANTED, DENIED} calls back
        // at the second entry. An empty array skips the loop and calls back below.
        for (int ret : grantResults) {
            if (ret != PackageManager.PERMISSION_GRANTED) {
                //权限被拒绝
                if (callback != null)
                    callback.onCallback();
                return;
            }
        }
        if (callback != null)
            callback.onCallback();
    }

    public ArrayList<String> checkPermission()
    {
        // Android 6.0 以下默认获取权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return null;

        // Once the flag is set, no permission is checked again.
        if (isRequestPermission(this))
            return null;

        ArrayList<String> permissions = new ArrayList<>();
        for (String p : Permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(p);
            }
        }
        // May be empty, which check treats the same as null.
        return permissions;
    }

    public boolean isRequestPermission(Context context)
    {
        // The "my_app" file and "permission" key are shared with setRequestPermission.
        SharedPreferences pref = context.getSharedPreferences("my_app", MODE_PRIVATE);
        return pref.getBoolean("permission", false);
    }

    public void setRequestPermission(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences("my_app", MODE_PRIVATE);
        pref.edit().putBoolean("permission", true).apply();
    }

    public void requestPermissions()
    {
        ActivityCompat.requestPermissions(this, Permissions, RequestCode);
    }
    //权限检查 end
}
