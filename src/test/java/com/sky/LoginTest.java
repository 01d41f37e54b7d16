package com.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytevo.lantian.vhaiw.YNYVOY;
import com.sytevo.lantian.vhaiw.ui.QWActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static JSONObject started(int type) throws Exception {
        // Searches only the start messages, so it gives the same answer in every test of this
        // class whatever earlier tests sent.
        for (String message : Harness.startMessages()) {
            JSONObject json = new JSONObject(message);
            if (json.getInt("type") == type) {
                return json;
            }
        }
        return null;
    }

    private static long guestLogins() throws Exception {
        return Harness.server().received().stream().filter(r -> r.startsWith("/platform/guest ")).count();
    }

    /** The user center activities the app started since the last call. */
    private static long userCenters(CustomActivity activity) {
        long count = 0;
        // getNextStartedActivity removes each intent it returns, so the loop drains the queue and
        // the next call counts only newer starts.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Intents without a component, such as implicit ones, are skipped.
            if (intent.getComponent() != null && QWActivity.class.getName().equals(intent.getComponent().getClassName())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void guestLoginThenGDataAndPriceListArriveByThemselves() throws Exception {
        Harness.loggedIn();
        JSONObject login = started(2);
        assertEquals(1, login.getInt("stat"));
        assertEquals("YOUR_GAME_ID", login.getString("password"));
        // Only the length is pinned here; the logout test shows that a fresh login brings a
        // different extension.
        assertEquals(36, login.getString("extension").length());
        JSONObject g = started(10);
        assertEquals("en", g.getString("la"));
        assertEquals("0", g.getString("ha"));
        assertEquals("com.uadnrgn.nfirgca", g.getString("enx"));
        assertEquals(1, started(26).getInt("stat"));
        // The guest request body must carry a device field.
        Harness.serverGot(r -> r.startsWith("/platform/guest ") && r.contains("\"device\":\""));
    }

    @Test
    public void loginAndGDataAnswerFromCache() throws Exception {
        CustomActivity activity = Harness.loggedIn();
        long logins = guestLogins();
        // Two type 2 sends must give identical replies, and together with the G data check they
        // must add no guest request, so both are served from cache.
        String login = Harness.send(activity, "{\"type\":2}").toString();
        assertEquals(login, Harness.send(activity, "{\"type\":2}").toString());
        assertEquals(started(10).toString(), Harness.send(activity, "{\"type\":10}").toString());
        assertEquals(logins, guestLogins());
    }

    @Test
    public void aLoginAskedForWhileLoggedInReportsThatUser() throws Exception {
        CustomActivity activity = Harness.loggedIn();
        String userID = Harness.send(activity, "{\"type\":2}").getString("userID");
        long logins = guestLogins();
        UnityPlayer.clearMessages();
        // Calling initSuccess again, as if init had just finished, must replay the login and G
        // data for the current user instead of logging in anew.
        YNYVOY.shared().initSuccess();
        assertEquals(userID, Harness.reply(2).getString("userID"));
        assertEquals(1, Harness.reply(10).getInt("stat"));
        assertEquals(logins, guestLogins());
    }

    @Test
    public void userCenterShowsTheAccountAndItsLogoutReachesUnity() throws Exception {
        CustomActivity activity = Harness.loggedIn();
        JSONObject login = Harness.send(activity, "{\"type\":2}");
        // Drains intents started earlier, so the next count sees only what type 37 starts.
        userCenters(activity);
        assertEquals(1, Harness.send(activity, "{\"type\":37}").getInt("stat"));
        assertEquals(1, userCenters(activity));

        // Built by hand because Robolectric records started activities without creating them. Its
        // first content child is a layout whose first view shows the account and whose second view
        // is the logout button.
        QWActivity center = Robolectric.buildActivity(QWActivity.class).setup().get();
        ViewGroup root = center.findViewById(android.R.id.content);
        LinearLayout content = (LinearLayout) root.getChildAt(0);
        assertEquals("Guest " + login.getString("userID"), ((TextView) content.getChildAt(0)).getText().toString());
        ((Button) content.getChildAt(1)).performClick();
        // The logout button's click must send Unity a type 5 message with stat 1.
        assertEquals(1, Harness.reply(5).getInt("stat"));

        // Logged out: no user center, and type 2 logs in again.
        Harness.send(activity, "{\"type\":37}");
        // Once logged out, type 37 starts no user center, and type 2 makes a new login with a
        // different extension.
        assertEquals(0, userCenters(activity));
        JSONObject again = Harness.send(activity, "{\"type\":2}");
        assertEquals(1, again.getInt("stat"));
        assertNotEquals(login.getString("extension"), again.getString("extension"));
    }
}
