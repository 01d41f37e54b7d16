// Stand-in for Google Play services (com.google.android.gms.common.GooglePlayServicesRepairableException); not the vendor's code.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesRepairableException(int errorCode) {
        super("Google Play services needs repair, error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getConnectionStatusCode() {
        return errorCode;
    }
}
