// Stand-in for com.google.android.gms.common.api.OptionalPendingResult (Google Play services
// client). The stand-in answers every call at once, so the result is always done.
package com.google.android.gms.common.api;

public class OptionalPendingResult<R> {

    private final R mResult;

    public OptionalPendingResult(R result) {
        mResult = result;
    }

    public boolean isDone() {
        return true;
    }

    public R get() {
        return mResult;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(mResult);
    }
}
