// Stand-in for Google Play Billing (com.android.billingclient.api.PurchasesUpdatedListener); not the vendor's code.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases is null when the result is not OK. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
