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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class BillingClient {
    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;

        private BillingResponseCode() {
        }
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases never happen in this stand-in store; kept for the call chain. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    private static Map<String, ProductDetails> catalog;
    private static boolean testPurchasesPaid;
    private static int orderSeq;
    private static final Random random = new Random();

    private final PurchasesUpdatedListener purchasesListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Test hook: true makes launchBillingFlow end with a paid purchase instead of USER_CANCELED. */
    public static synchronized void setTestPurchasesPaid(boolean paid) {
        testPurchasesPaid = paid;
    }

    public void startConnection(final BillingClientStateListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        mainHandler.post(() -> {
            if (loadCatalog() == null) {
                ready = false;
                listener.onBillingSetupFinished(result(BillingResponseCode.SERVICE_UNAVAILABLE,
                        "The product catalog could not be read."));
                return;
            }
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(final QueryProductDetailsParams params,
                                         final ProductDetailsResponseListener listener) {
        if (params == null || listener == null) {
            throw new IllegalArgumentException("params and listener must not be null");
        }
        mainHandler.post(() -> {
            if (!ready) {
                listener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_UNAVAILABLE,
                        "Billing service is not connected."), new ArrayList<>());
                return;
            }
            Map<String, ProductDetails> products = loadCatalog();
            List<ProductDetails> found = new ArrayList<>();
            for (QueryProductDetailsParams.Product wanted : params.getProductList()) {
                ProductDetails details = products.get(wanted.getProductId());
                if (details != null && details.getProductType().equals(wanted.getProductType())
                        && !found.contains(details)) {
                    found.add(details);
                }
            }
            listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_UNAVAILABLE, "Billing service is not connected.");
        }
        if (activity == null || params == null) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "Activity and params must be provided.");
        }
        Map<String, ProductDetails> products = loadCatalog();
        final List<String> ids = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams p : params.getProductDetailsParamsList()) {
            String id = p.getProductDetails().getProductId();
            if (!products.containsKey(id)) {
                return result(BillingResponseCode.ITEM_UNAVAILABLE, "Unknown product " + id);
            }
            ids.add(id);
        }
        final Purchase purchase;
        synchronized (BillingClient.class) {
            purchase = testPurchasesPaid ? newPurchase(ids) : null;
        }
        mainHandler.post(() -> {
            if (purchase != null) {
                List<Purchase> list = new ArrayList<>();
                list.add(purchase);
                purchasesListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), list);
            } else {
                purchasesListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED,
                        "User canceled the purchase."), null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    // Called with the class lock held.
    private static Purchase newPurchase(List<String> ids) {
        orderSeq++;
        String orderId = String.format(java.util.Locale.US, "GPA.%04d-%04d-%04d-%05d",
                random.nextInt(10000), random.nextInt(10000), random.nextInt(10000), orderSeq % 100000);
        return new Purchase(orderId, UUID.randomUUID().toString(), ids, System.currentTimeMillis());
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    /** Products of catalog.json by id, in file order; null if the file cannot be read. */
    private static synchronized Map<String, ProductDetails> loadCatalog() {
        if (catalog != null) {
            return catalog;
        }
        try (InputStream in = BillingClient.class.getResourceAsStream("catalog.json")) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            JSONArray items = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8))
                    .getJSONArray("products");
            Map<String, ProductDetails> map = new LinkedHashMap<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                String id = item.getString("id");
                map.put(id, new ProductDetails(id, item.optString("type", ProductType.INAPP),
                        item.getString("title"), item.getLong("price_micros"), item.getString("currency")));
            }
            catalog = Collections.unmodifiableMap(map);
            return catalog;
        } catch (IOException | JSONException | IllegalArgumentException e) {
            android.util.Log.e("BillingClient", "cannot read catalog.json", e);
            return null;
        }
    }
}
