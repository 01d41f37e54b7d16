/*
 * Robolectric test of CustomActivity's start-up against the Harness server. Creating the activity
 * reads the native config, names it the main activity in YNYVOY and requests permissions including
 * READ_PHONE_STATE. No type 1 reply reaches Unity until the permission answer arrives.
 */
package com.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.sytevo.lantian.vhaiw.YNYVOY;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startReadsConfigInitsSdkAndAsksPermissionThenInitStartsOnTheAnswer() throws Exception {
        Harness.server();
        CustomActivity activity = Robolectric.buildActivity(CustomActivity.class).setup().get();

        assertEquals("http://127.0.0.1:18480/common/line", activity.GetNativeConfig(14));
        assertEquals("com.sky.CustomActivity", YNYVOY.shared().getMainActivityName());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(CustomActivity.RequestCode, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains("android.permission.READ_PHONE_STATE"));
        // After pumping 300 ms there must still be no type 1 reply, since permission has not been
        // answered.
        Harness.pump(300);
        assertNull(Harness.received(1));

        // A user who refuses still lets the game start.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // Denying every permission still produces the type 1 reply with stat 1.
        assertEquals(1, Harness.reply(1).getInt("stat"));
        // The sync request must carry this activity's device id under device.
        String sync = Harness.serverGot(r -> r.startsWith("/platform/sync "));
        assertTrue(sync.contains("\"device\":\"" + activity.GetDeviceID() + "\""));
    }
}
