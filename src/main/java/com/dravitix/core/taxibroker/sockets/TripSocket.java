/*
 * Contract for the trip side of the socket. It registers listeners for incoming trip requests and
 * status changes, and sends a trip response back. It also declares the entry points that dispatch
 * received trip requests, status changes and trip end messages to those listeners.
 */
package com.dravitix.core.taxibroker.sockets;

import com.dravitix.core.taxibroker.sockets.models.Trip;
import com.dravitix.core.taxibroker.sockets.models.TripMessage;
import com.dravitix.core.taxibroker.sockets.models.TripRequest;
import com.dravitix.core.taxibroker.sockets.models.TripResponse;

interface TripSocket
{
	void registerTripRequestListener(TripRequestSocketListener tripRequestSocketListener);

	void sendTripResponse(TripResponse tripResponse);

	void registerTripStatusChangeListener(TripStatusChangeSocketListener tripStatusChangeSocketListener);

	void onTripRequestReceived(TripRequest tripRequest);

	void onTripStatusChangeReceived(Trip trip);

	void onTripEnd(TripMessage tripMessage);
}
