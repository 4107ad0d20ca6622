/*
 * Contract for sending this client's own location and passing each received location update on to
 * registered listeners.
 */
package com.dravitix.core.taxibroker.sockets;

import com.dravitix.core.taxibroker.sockets.models.Location;
import com.dravitix.core.taxibroker.sockets.models.LocationUpdate;

interface LocationSocket
{
	void sendLocation(Location location);

	void onLocationReceived(LocationUpdate locationUpdate);

	void registerLocationListener(LocationSocketListener locationListener);
}
