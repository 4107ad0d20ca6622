// Stand-in for com.google.android.gms.common.GooglePlayServicesRepairableException (Google Play
// services client): Play services is there but must be repaired by the user.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {

    private final int mConnectionStatusCode;

    public GooglePlayServicesRepairableException(int connectionStatusCode, String message) {
        super(message);
        mConnectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() {
        return mConnectionStatusCode;
    }
}
