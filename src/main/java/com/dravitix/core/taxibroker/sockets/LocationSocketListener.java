/*
 * Callback for code that wants each location update received from the socket.
 */
package com.dravitix.core.taxibroker.sockets;

import com.dravitix.core.taxibroker.sockets.models.LocationUpdate;

public interface LocationSocketListener
{
	void onLocationReceived(LocationUpdate locationUpdate);
}
