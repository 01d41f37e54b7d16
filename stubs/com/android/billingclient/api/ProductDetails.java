// Stand-in for Google Play Billing (com.android.billingclient.api.ProductDetails); not the vendor's code.
package com.android.billingclient.api;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;
import java.util.Locale;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String title;
    private final OneTimePurchaseOfferDetails oneTimeOffer;

    ProductDetails(String productId, String productType, String title, long priceAmountMicros, String currencyCode) {
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        this.oneTimeOffer = BillingClient.ProductType.INAPP.equals(productType)
                ? new OneTimePurchaseOfferDetails(priceAmountMicros, currencyCode)
                : null;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    /** Price of a one-time ("inapp") product; null for other product types. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimeOffer;
    }

    @Override
    public String toString() {
        return "ProductDetails{" + productId + ", " + productType + ", " + title + "}";
    }

    public static final class OneTimePurchaseOfferDetails {
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(long priceAmountMicros, String priceCurrencyCode) {
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.formattedPrice = format(priceAmountMicros, priceCurrencyCode);
        }

        /** Currency symbol (US English) followed by the amount, e.g. "$0.99" for 990000 USD micros. */
        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        private static String format(long micros, String currencyCode) {
            Currency currency = Currency.getInstance(currencyCode);
            int digits = Math.max(currency.getDefaultFractionDigits(), 0);
            BigDecimal amount = BigDecimal.valueOf(micros, 6).setScale(digits, RoundingMode.HALF_UP);
            return currency.getSymbol(Locale.US) + amount.toPlainString();
        }
    }
}
