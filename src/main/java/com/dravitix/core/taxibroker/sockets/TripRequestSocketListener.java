/*
 * Callback receiving each trip request parsed from an incoming socket message.
 */
package com.dravitix.core.taxibroker.sockets;

import com.dravitix.core.taxibroker.sockets.models.TripRequest;

public interface TripRequestSocketListener
{
	void onTripRequest(TripRequest tripRequest);
}
