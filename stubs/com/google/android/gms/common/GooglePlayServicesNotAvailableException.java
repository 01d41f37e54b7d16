// Stand-in for Google Play services (com.google.android.gms.common.GooglePlayServicesNotAvailableException); not the vendor's code.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services not available, error " + errorCode);
    }
}
