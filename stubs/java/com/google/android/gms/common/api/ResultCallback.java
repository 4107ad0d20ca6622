// Stand-in for com.google.android.gms.common.api.ResultCallback (Google Play services client):
// receives the result of a pending call.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
