/*
 * Checks the social and support paths: the Facebook share and how its dialog ended, the AIHelp FAQ
 * and contact pages, the names that count events are logged under, and role info reaching AIHelp
 * so the float button can be shown and hidden. The Facebook, AIHelp and AppsFlyer classes used
 * here expose what they were given (share dialogs, shown pages, the last user config, logged
 * events), and the tests read those.
 */
package com.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.appsflyer.AppsFlyerLib;
import com.facebook.share.widget.ShareDialog;

import net.aihelp.config.UserConfig;
import net.aihelp.init.AIHelpSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    @Test
    public void facebookShareReportsHowTheDialogEnded() throws Exception {
        CustomActivity activity = Harness.loggedIn();
        // While the user does not share, the reply has stat 2. setUserShares(true) makes the next
        // dialog end in a share, which gives stat 1.
        assertEquals(2, Harness.send(activity, "{\"type\":23,\"serverId\":\"1001\",\"playerId\":\"r1\"}").getInt("stat"));
        assertEquals("http://127.0.0.1:18480/game", ShareDialog.shared().get(0).getContentUrl().toString());
        assertEquals("Come and play", ShareDialog.shared().get(0).getQuote());
        ShareDialog.setUserShares(true);
        assertEquals(1, Harness.send(activity, "{\"type\":23,\"serverId\":\"1001\",\"playerId\":\"r1\"}").getInt("stat"));
    }

    @Test
    public void faqAndContactOpenTheirAIHelpPages() throws Exception {
        CustomActivity activity = Harness.loggedIn();
        assertEquals(1, Harness.send(activity, "{\"type\":24}").getInt("stat"));
        assertTrue(AIHelpSupport.shownPages().contains("faq:E001"));
        assertEquals(1, Harness.send(activity, "{\"type\":25}").getInt("stat"));
        assertTrue(AIHelpSupport.shownPages().contains("conversation:E002"));
    }

    @Test
    public void countEventsGoToTheirNamedStatistics() throws Exception {
        CustomActivity activity = Harness.loggedIn();
        // Each row is event type, event content and the name AppsFlyer must log. 2/13 has no named
        // statistic and is logged as 2-13.
        String[][] events = {{"2", "10", "before"}, {"2", "11", "after"}, {"2", "12", "gameserver"},
                {"2", "16", "create"}, {"3", "1", "novicetutorial"}, {"2", "13", "2-13"}};
        for (String[] event : events) {
            String json = "{\"type\":8,\"eventType\":\"" + event[0] + "\",\"eventContent\":\"" + event[1] + "\"}";
            assertEquals(1, Harness.send(activity, json).getInt("stat"));
            List<AppsFlyerLib.LoggedEvent> logged = AppsFlyerLib.loggedEvents();
            // Only the newest logged event is checked, since each send logs after those before it.
            assertEquals(event[2], logged.get(logged.size() - 1).getName());
        }
    }

    private static List<Button> floatButtons(CustomActivity activity) {
        List<Button> buttons = new ArrayList<>();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // Float buttons are direct children of the content view whose text is Account.
            if (child instanceof Button && "Account".contentEquals(((Button) child).getText())) {
                buttons.add((Button) child);
            }
        }
        return buttons;
    }

    @Test
    public void roleInfoReachesAIHelpAndLetsTheFloatButtonShow() throws Exception {
        CustomActivity activity = Harness.loggedIn();
        // Before role info arrives, showing the float button fails with stat 2 and adds no button.
        assertEquals(2, Harness.send(activity, "{\"type\":30}").getInt("stat"));
        assertTrue(floatButtons(activity).isEmpty());

        // Role info gets no reply, so post is used. AIHelp's user config then takes the server id,
        // the role name and the logged-in user id.
        Harness.post(activity, Harness.ROLE_INFO);
        UserConfig user = AIHelpSupport.lastUserConfig();
        assertEquals("1001", user.getServerId());
        assertEquals("Hero", user.getUserName());
        assertEquals(Harness.send(activity, "{\"type\":2}").getString("userID"), user.getUserId());

        assertEquals(1, Harness.send(activity, "{\"type\":30}").getInt("stat"));
        assertEquals(1, floatButtons(activity).size());
        // Type 31 removes the button again.
        assertEquals(1, Harness.send(activity, "{\"type\":31}").getInt("stat"));
        assertTrue(floatButtons(activity).isEmpty());
    }
}
