// Stand-in for the Facebook Android SDK (com.facebook.appevents.AppEventsLogger); not the vendor's code.
// Purchases are not sent anywhere: each one is kept in a list for tests.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    private static final List<LoggedPurchase> purchases = new ArrayList<>();

    /** One purchase passed to logPurchase. */
    public static final class LoggedPurchase {
        private final BigDecimal amount;

        LoggedPurchase(BigDecimal amount) {
            this.amount = amount;
        }

        public BigDecimal getAmount() {
            return amount;
        }
    }

    public static void activateApp(Application application) {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        synchronized (purchases) {
            purchases.add(new LoggedPurchase(purchaseAmount));
        }
    }

    /** Copy of every purchase logged so far, oldest first. */
    public static List<LoggedPurchase> loggedPurchases() {
        synchronized (purchases) {
            return new ArrayList<>(purchases);
        }
    }
}
