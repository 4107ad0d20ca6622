// Stand-in for com.google.android.gms.common.GooglePlayServicesNotAvailableException (Google Play
// services client): Play services is missing and cannot be repaired.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
