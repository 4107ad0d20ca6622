/*
 * Reports whether the current location became available or unavailable.
 */
package com.dravitix.core.callbacks;

public interface CurrentLocationCallback {
    void onAvailable();

    void onUnavailable();
}
