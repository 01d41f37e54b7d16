/*
 * Checks that with the server value mosdk_gppackage_tpt_enable set to Y, pay opens WlActivity with
 * the order's data instead of answering Unity. It also checks the setup of the page's web view and
 * close button.
 */
package com.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import com.sytevo.lantian.vhaiw.R;
import com.sytevo.lantian.vhaiw.wyzf.WlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPayTest {
    @Test
    public void payOpensTheWebPaymentWithTheOrder() throws Exception {
        // Set before the first start in this JVM, so the config read at init already holds it.
        Harness.server().values("com.uadnrgn.nfirgca").put("mosdk_gppackage_tpt_enable", "Y");
        CustomActivity activity = Harness.loggedIn();
        Harness.post(activity, Harness.ROLE_INFO);
        Harness.post(activity, Harness.pay("gold_300"));
        // No type 6 reply is sent, because the pay goes to the web page.
        assertNull(Harness.received(6));

        Intent intent = null;
        // Drains every started intent and keeps the last one aimed at WlActivity.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && WlActivity.class.getName().equals(next.getComponent().getClassName())) {
                intent = next;
            }
        }
        assertEquals("gold_300", intent.getStringExtra("productid"));
        assertEquals("Hero", intent.getStringExtra("gameRole"));
        assertEquals("1001", intent.getStringExtra("gameServer"));
        // The message's extension and orderId travel as arg.extra.1 and arg.extra.2.
        assertEquals("ext-1", intent.getStringExtra("arg.extra.1"));
        assertEquals("order-1", intent.getStringExtra("arg.extra.2"));

        // Built from the captured intent because Robolectric records started activities without
        // creating them.
        WlActivity web = Robolectric.buildActivity(WlActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.mosdk_pt_id_wlview);
        // Robolectric's WebView keeps no record of postUrl; the page's setup is what can be seen.
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(view).getWebViewClient() != null);
        Button close = web.findViewById(R.id.mosdk_pt_id_btn_close);
        assertEquals("Close", close.getText().toString());
        assertTrue(close.getBackground() != null);
        close.performClick();
        // Clicking Close must finish the activity.
        assertTrue(web.isFinishing());
    }
}
