// Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services client):
// the outcome of a failed GoogleApiClient connection.
package com.google.android.gms.common;

public final class ConnectionResult {

    private final int mStatusCode;
    private final String mErrorMessage;

    public ConnectionResult(int statusCode, String errorMessage) {
        mStatusCode = statusCode;
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + mStatusCode + ", message=" + mErrorMessage + "}";
    }
}
