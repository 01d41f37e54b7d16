// Stand-in for Google Play Billing (com.android.billingclient.api.BillingClient); not the vendor's code.
// A local store: products come from catalog.json next to this class, answers are posted on the
// main looper, and a purchase ends unpaid (USER_CANCELED) unless a test called
// setTestPurchasesPaid(true).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases never happen in this stand-in store; kept for the call chain. */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * build() neither demands a listener nor checks that enablePendingPurchases() was called,
         * whereas the Play Billing library's build() throws IllegalArgumentException in both
         * cases.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static Map<String, ProductDetails> catalog;
    private static boolean testPurchasesPaid;
    private static int orderSeq;

    private final PurchasesUpdatedListener purchasesListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test hook: true makes launchBillingFlow end with a paid purchase instead of USER_CANCELED. */
    public static synchronized void setTestPurchasesPaid(boolean paid) {
        testPurchasesPaid = paid;
    }

    /**
     * Setup always answers OK and onBillingServiceDisconnected is never called, whereas the real
     * client can report a setup error or a lost connection.
     */
    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Answers the catalog's details of the asked ids, in the order asked; unknown ids are left out. */
    public void queryProductDetailsAsync(final QueryProductDetailsParams params,
                                         final ProductDetailsResponseListener listener) {
        mainHandler.post(() -> {
            Map<String, ProductDetails> products = loadCatalog();
            List<ProductDetails> found = new ArrayList<>();
            for (QueryProductDetailsParams.Product wanted : params.getProductList()) {
                ProductDetails details = products.get(wanted.getProductId());
                if (details != null) {
                    found.add(details);
                }
            }
            listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
        });
    }

    /**
     * The activity and params are ignored, so the products asked for play no part; order ids count
     * up per process across all clients, e.g. "GPA.standin-1" then "GPA.standin-2", each with a
     * random token.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase paid = null;
        synchronized (BillingClient.class) {
            if (testPurchasesPaid) {
                orderSeq++;
                paid = new Purchase("GPA.standin-" + orderSeq, UUID.randomUUID().toString());
            }
        }
        final Purchase purchase = paid;
        mainHandler.post(() -> {
            if (purchase != null) {
                purchasesListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""),
                        Collections.singletonList(purchase));
            } else {
                purchasesListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED,
                        "User canceled the purchase."), null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    /** Products of catalog.json by id. */
    private static synchronized Map<String, ProductDetails> loadCatalog() {
        if (catalog == null) {
            try (InputStream in = BillingClient.class.getResourceAsStream("catalog.json")) {
                JSONArray items = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getJSONArray("products");
                catalog = new HashMap<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    String id = item.getString("id");
                    catalog.put(id, new ProductDetails(id, item.getString("type"),
                            item.getLong("price_micros"), item.getString("currency")));
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return catalog;
    }
}
