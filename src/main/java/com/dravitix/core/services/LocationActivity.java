/*
 * Interface for an activity that can hand out the location service's binder.
 */
package com.dravitix.core.services;

public interface LocationActivity {
    LocationService.LocationBinder getBinder();
}
