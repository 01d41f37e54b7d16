// Stand-in for the Facebook Android SDK (com.facebook.appevents.AppEventsLogger); not the vendor's code.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";
    private static final List<LoggedPurchase> purchases = new ArrayList<>();

    /** One purchase passed to logPurchase. */
    public static final class LoggedPurchase {
        private final BigDecimal amount;
        private final Currency currency;

        LoggedPurchase(BigDecimal amount, Currency currency) {
            this.amount = amount;
            this.currency = currency;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public Currency getCurrency() {
            return currency;
        }

        @Override
        public String toString() {
            return amount.toPlainString() + " " + currency.getCurrencyCode();
        }
    }

    private final Context context;

    private AppEventsLogger(Context context) {
        this.context = context;
    }

    public static void activateApp(Application application) {
        if (application == null) {
            throw new IllegalArgumentException("application is null");
        }
        Log.d(TAG, "activateApp");
    }

    public static AppEventsLogger newLogger(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return new AppEventsLogger(context);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        if (purchaseAmount == null || currency == null) {
            throw new IllegalArgumentException("purchaseAmount and currency must not be null");
        }
        synchronized (purchases) {
            purchases.add(new LoggedPurchase(purchaseAmount, currency));
        }
        Log.d(TAG, "logPurchase " + purchaseAmount.toPlainString() + " " + currency.getCurrencyCode());
    }

    /** Copy of every purchase logged so far, oldest first. */
    public static List<LoggedPurchase> loggedPurchases() {
        synchronized (purchases) {
            return new ArrayList<>(purchases);
        }
    }
}
