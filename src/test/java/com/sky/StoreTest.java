/*
 * Checks the price list from the store and its cache, and the pay flow. Role info must arrive
 * first, the store's test setting then decides the stat, purchase events are logged, and an
 * unlisted product gets no reply.
 */
package com.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.billingclient.api.BillingClient;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @Test
    public void priceListComesFromTheStoreAndThenFromCache() throws Exception {
        CustomActivity activity = Harness.loggedIn();
        JSONObject prices = Harness.send(activity, "{\"type\":26}");
        JSONObject list = prices.getJSONObject("pricelist");
        // Three products, the same ids as the server config's product list.
        assertEquals(3, list.length());
        assertEquals("$0.99", list.getString("gold_60"));
        assertEquals("$14.99", list.getString("gold_980"));
        for (String message : Harness.startMessages()) {
            if (message.contains("\"type\":26")) {
                // Must match the list Unity got at start, so the later request is answered from
                // that.
                assertEquals(new JSONObject(message).toString(), prices.toString());
            }
        }
    }

    @Test
    public void payNeedsRoleInfoThenTheStoreDecides() throws Exception {
        CustomActivity activity = Harness.loggedIn();
        BillingClient.setTestPurchasesPaid(true);
        // Test purchases are set to succeed, yet pay before role info still fails with stat 2.
        assertEquals(2, Harness.send(activity, Harness.pay("gold_60")).getInt("stat"));

        Harness.post(activity, Harness.ROLE_INFO);
        assertEquals(1, Harness.send(activity, Harness.pay("gold_60")).getInt("stat"));
        Harness.pump(200);
        assertEquals("af_purchase", AppsFlyerLib.loggedEvents().get(AppsFlyerLib.loggedEvents().size() - 1).getName());
        // Facebook gets the store price, 0.99 for gold_60, not the price of 99 from the message.
        assertEquals(0.99, AppEventsLogger.loggedPurchases().get(0).getAmount().doubleValue(), 0.0001);

        BillingClient.setTestPurchasesPaid(false);
        assertEquals(2, Harness.send(activity, Harness.pay("gold_300")).getInt("stat"));

        // An unlisted product gets no type 6 reply at all. post and a wait are used because send
        // would fail after 20 s.
        Harness.post(activity, Harness.pay("not_listed"));
        Harness.pump(300);
        assertNull(Harness.received(6));
    }
}
