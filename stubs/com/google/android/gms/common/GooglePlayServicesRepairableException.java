// Stand-in for Google Play services (com.google.android.gms.common.GooglePlayServicesRepairableException); not the vendor's code.
// Never thrown here; the app only names it in a catch.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
