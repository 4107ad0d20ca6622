/*
 * Callbacks for trip progress. TaxiBrokerSocket passes trip status messages to onTripAccepted and
 * trip end messages to onTripStatusChange.
 */
package com.dravitix.core.taxibroker.sockets;

import com.dravitix.core.taxibroker.sockets.models.Trip;
import com.dravitix.core.taxibroker.sockets.models.TripMessage;

public interface TripStatusChangeSocketListener
{
	void onTripStatusChange(TripMessage tripMessage);

	void onTripAccepted(Trip trip);
}
