/*
 * Stores and looks up Trip objects by integer key; ApiApplication implements it.
 */
package com.dravitix.core;

import com.dravitix.core.taxibroker.webservice.models.Trip;

 interface TripManager {
    Trip getTrip(Integer key);

    void putTrip(Integer key, Trip trip);

    int tripSize();
}
