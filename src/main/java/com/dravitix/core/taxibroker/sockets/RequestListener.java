/*
 * Callback that is handed a trip request through onGetRequest.
 */
package com.dravitix.core.taxibroker.sockets;

import com.dravitix.core.taxibroker.sockets.models.TripRequest;

public interface RequestListener
{
	void onGetRequest(TripRequest tripRequest);
}
