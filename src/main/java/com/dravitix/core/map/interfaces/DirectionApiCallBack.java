/*
 * Receives a route estimate (meters, seconds) or the error instead.
 */
package com.dravitix.core.map.interfaces;

public interface DirectionApiCallBack {
    void onSuccess(long distance, long duration, long durationInTraffic);

    void onFailure(Throwable e);
}
