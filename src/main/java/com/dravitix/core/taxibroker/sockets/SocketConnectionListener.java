/*
 * Callbacks fired when the broker socket connects, and when it disconnects or a connect attempt
 * fails.
 */
package com.dravitix.core.taxibroker.sockets;

public interface SocketConnectionListener
{
	void onSocketConnected();

	void onSocketDisconnected();
}
