/*
 * Sells in-app products through Google Play Billing and reports the results to YNYVOY's trade
 * listener. pluginInit reads the product ids from YNYVOY's values and builds the billing client.
 * The products event queries their details and caches them by id. The purchase event launches the
 * billing flow for a cached product. Each request first passes through connected, which connects
 * the client when needed. The purchase outcome reaches onPurchasesUpdated, which matches it to the
 * single pending product and, on success, triggers the billing-end event.
 */
package com.sytevo.lantian.vhaiw.google

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.sytevo.lantian.vhaiw.BKProduct
import com.sytevo.lantian.vhaiw.KGEvent
import com.sytevo.lantian.vhaiw.KGEventListener
import com.sytevo.lantian.vhaiw.LMPlugin
import com.sytevo.lantian.vhaiw.YNYVOY
import com.sytevo.lantian.vhaiw.YQConstants
import com.sytevo.lantian.vhaiw.ZRError

/**
 * Google Play billing: the product details of the ids in mosdk_google_product_ids, and purchases.
 */
class Plugin : YQConstants, LMPlugin, KGEventListener, PurchasesUpdatedListener {
    private var mClient: BillingClient? = null
    private var mContext: Context? = null
    /**
     * Ids are split on semicolons with empty pieces dropped, so "a;;b" gives [a, b].
     */
    private var mProductIds: List<String> = emptyList()
    /**
     * Filled by requestProducts; purchase accepts only products cached here, so products must be
     * requested before a purchase.
     */
    private val mDetails = HashMap<String, ProductDetails>()
    /**
     * The product whose billing flow is running. Only one is held, so a second purchase replaces
     * the first.
     */
    private var mPending: BKProduct? = null

    override fun pluginId(): String {
        return "com.sytevo.lantian.vhaiw.google.Plugin"
    }

    override fun pluginName(): String {
        return "google"
    }

    override fun pluginInit(aContext: Context?): Boolean {
        if (aContext == null) {
            return false
        }
        val ids = YNYVOY.shared().getValue("mosdk_google_product_ids")
        // Without product ids the plugin does not start and never listens for events.
        if (ids == null || ids.isEmpty()) {
            return false
        }
        mProductIds = ids.split(";").filter { it.isNotEmpty() }
        mContext = aContext.applicationContext
        mClient = BillingClient.newBuilder(aContext).setListener(this).enablePendingPurchases().build()
        YNYVOY.shared().addListener(this)
        return true
    }

    override fun pluginDestory() {
        YNYVOY.shared().removeListener(this)
    }

    override fun eventTriggered(aEvent: KGEvent?): Boolean {
        val listener = YNYVOY.shared().getTradeListener()
        when (aEvent?.name) {
            "event.platform.products" -> connected({ requestProducts() }, { listener?.requestProductsFailure(it) })
            "event.platform.purcharse" -> {
                // The purchase event must carry the activity and product under these keys, or the
                // casts fail.
                val activity = aEvent.get("arg.activity") as Activity
                val product = aEvent.get("arg.product") as BKProduct
                connected({ purchase(activity, product) }, { listener?.buyProductFailure(it) })
            }
            else -> return false
        }
        return true
    }

    /**
     * Runs aReady at once when the client is connected. Otherwise it connects first, then runs
     * aReady on an OK setup, or aFailure with the setup's response code and message.
     */
    private fun connected(aReady: () -> Unit, aFailure: (ZRError) -> Unit) {
        val client = mClient!!
        if (client.isReady) {
            aReady()
            return
        }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(aResult: BillingResult) {
                if (aResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    aReady()
                } else {
                    aFailure(ZRError(aResult.responseCode, aResult.debugMessage))
                }
            }

            // A later disconnect triggers nothing here.
            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun requestProducts() {
        val products = mProductIds.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.INAPP).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        mClient!!.queryProductDetailsAsync(params) { result, list ->
            val listener = YNYVOY.shared().getTradeListener()
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                listener?.requestProductsFailure(ZRError(result.responseCode, result.debugMessage))
            } else {
                val array = list.map { details ->
                    mDetails[details.productId] = details
                    // Every product is queried as INAPP, so only its one-time offer is read.
                    val offer = details.oneTimePurchaseOfferDetails!!
                    // Price micros are millionths of the currency unit, so 0.99 arrives as 990000.
                    BKProduct(details.productId, offer.formattedPrice, details.productType, offer.priceCurrencyCode, offer.priceAmountMicros)
                }
                listener?.requestProductsSuccess(array.toTypedArray())
            }
        }
    }

    private fun purchase(aActivity: Activity, aProduct: BKProduct) {
        val listener = YNYVOY.shared().getTradeListener()
        val details = mDetails[aProduct.identifier]
        if (details == null) {
            // Details not yet cached, for example before any products event, fail with code 300100
            // and start no flow.
            listener?.buyProductFailure(ZRError(300100, "Unknown product"))
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
        // Set before launching, so onPurchasesUpdated can find it; cleared again when the flow
        // does not start.
        mPending = aProduct
        val result = mClient!!.launchBillingFlow(aActivity, params)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            mPending = null
            listener?.buyProductFailure(ZRError(result.responseCode, result.debugMessage))
        }
    }

    /**
     * A paid purchase is reported, then logged through the event.platform.billing.end event.
     */
    override fun onPurchasesUpdated(aResult: BillingResult, aPurchases: List<Purchase>?) {
        // Updates that arrive with no pending product are ignored.
        val product = mPending ?: return
        mPending = null
        val sdk = YNYVOY.shared()
        val listener = sdk.getTradeListener()
        if (aResult.responseCode != BillingClient.BillingResponseCode.OK || aPurchases.isNullOrEmpty()) {
            listener?.buyProductFailure(ZRError(aResult.responseCode, aResult.debugMessage))
            return
        }
        // Only the first purchase is reported, under the pending product's id.
        val purchase = aPurchases[0]
        listener?.buyProductSuccess(mapOf("orderId" to purchase.orderId, "purchaseToken" to purchase.purchaseToken, "productId" to product.identifier))
        val event = KGEvent(sdk, "event.platform.billing.end")
        event.put("arg.channel", "google")
        event.put("arg.product", product)
        // The application context saved in pluginInit.
        event.put("arg.context", mContext)
        sdk.trigger(event)
    }
}
