// Stand-in for Google Play Billing (com.android.billingclient.api.ProductDetails); not the vendor's code.
package com.android.billingclient.api;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;
import java.util.Locale;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails oneTimeOffer;

    ProductDetails(String productId, String productType, long priceAmountMicros, String currencyCode) {
        this.productId = productId;
        this.productType = productType;
        this.oneTimeOffer = new OneTimePurchaseOfferDetails(priceAmountMicros, currencyCode);
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Never null here, whatever the product type, whereas the Play Billing library gives null for
     * products that are not one-time (inapp).
     */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimeOffer;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        OneTimePurchaseOfferDetails(long priceAmountMicros, String priceCurrencyCode) {
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        /** Currency symbol (US English) followed by the amount, e.g. "$0.99" for 990000 USD micros. */
        public String getFormattedPrice() {
            Currency currency = Currency.getInstance(priceCurrencyCode);
            BigDecimal amount = BigDecimal.valueOf(priceAmountMicros, 6)
                    .setScale(currency.getDefaultFractionDigits(), RoundingMode.HALF_UP);
            return currency.getSymbol(Locale.US) + amount.toPlainString();
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }
}
