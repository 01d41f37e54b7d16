/*
 * An immutable product record: every field is final and set once in the constructor.
 */
package com.sytevo.lantian.vhaiw;

/**
 * A store product: id, price text, type, currency, and the price as a float and in micros.
 */
public class BKProduct {
    private final String identifier;
    private final String pri;
    private final String type;
    private final String currencyCode;
    /**
     * The amount in millionths of the currency unit, the form that getFloatP converts.
     */
    private final long pAmountMicros;

    public BKProduct(String identifier, String pri, String type, String currencyCode, long pAmountMicros) {
        this.identifier = identifier;
        this.pri = pri;
        this.type = type;
        this.currencyCode = currencyCode;
        this.pAmountMicros = pAmountMicros;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getPri() {
        return pri;
    }

    public String getType() {
        return type;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Divides the micros by one million as a float, so 1990000 micros gives 1.99. Float precision
     * can round large amounts.
     */
    public float getFloatP() {
        return pAmountMicros / 1000000f;
    }

    public long getPAmountMicros() {
        return pAmountMicros;
    }
}
