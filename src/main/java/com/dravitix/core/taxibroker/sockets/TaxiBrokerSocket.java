/*
 * Keeps one WebSocket connection to a broker server and routes JSON in both directions. Incoming
 * text is classified by substring checks in mCallback and handed to the registered location,
 * trip-request or trip-status listeners. Outgoing locations and trip responses are serialized with
 * Gson and sent at once, or buffered while the socket is not open. On each successful connect the
 * client first identifies itself, then replays the last location and the buffer. A closed socket
 * or a failed attempt notifies connection listeners and, unless close() was called, retries after
 * five seconds.
 */
package com.dravitix.core.taxibroker.sockets;

import android.util.Log;

import com.google.gson.Gson;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.dravitix.core.taxibroker.sockets.models.Id;
import com.dravitix.core.taxibroker.sockets.models.Location;
import com.dravitix.core.taxibroker.sockets.models.LocationUpdate;
import com.dravitix.core.taxibroker.sockets.models.Trip;
import com.dravitix.core.taxibroker.sockets.models.TripMessage;
import com.dravitix.core.taxibroker.sockets.models.TripRequest;
import com.dravitix.core.taxibroker.sockets.models.TripResponse;
import com.dravitix.core.taxibroker.sockets.models.UserId;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

public class TaxiBrokerSocket implements LocationSocket, TripSocket
{
	private static final String TAG = "TaxiBrokerSocket";
	/**
	 * Single shared instance: getInstance creates it once, and close() clears it so a later call
	 * builds a fresh one.
	 */
	private static TaxiBrokerSocket mInstance = null;
	private final Id mId;
	private final String mSocketAddress;
	/**
	 * These stacks serve only as ordered lists: iteration follows registration order, and the
	 * register methods skip a listener that is already present.
	 */
	private final Stack<TripStatusChangeSocketListener> mTripStatusChangeListeners = new Stack<>();
	private final Stack<LocationSocketListener> mLocationListeners = new Stack<>();
	private final Stack<TripRequestSocketListener> mTripRequestListeners = new Stack<>();
	private final Stack<SocketConnectionListener> mConnectionListeners = new Stack<>();
	/**
	 * Holds JSON that could not be sent while offline. Being a set, identical messages collapse
	 * into one and the resend order is not kept.
	 */
	private final Set<String> mBufferedJson = new HashSet<>();
	/**
	 * Set by close() so the disconnect path stops reconnecting; nothing in this class sets it back
	 * to false.
	 */
	public boolean mManuallyClosed;
	/**
	 * Serialized form of the most recent location, resent after every successful connect.
	 */
	private String mLastLocation;
	/**
	 * True once a location went out on the current connection. It is reset on disconnect and on
	 * close, so sendInitialLocation sends again.
	 */
	private boolean mHasSentLocation;
	private WebSocket mSocket;
	/**
	 * Runs both when an open socket closes and when a connect attempt fails, so listeners hear
	 * onSocketDisconnected in either case.
	 */
	private final CompletedCallback mCompletedCallback = ex ->
	{
		Log.d(TAG, "× " + (ex == null ? "" : ex.toString()));
		mHasSentLocation = false;
		for (SocketConnectionListener listener : mConnectionListeners)
		{
			listener.onSocketDisconnected();
		}
		if (!mManuallyClosed)
		{
			reconnect();
		}
	};
	// Incoming messages are routed by the keys they contain
	private final WebSocket.StringCallback mCallback = s ->
	{
		Gson gson = new Gson();
		if (s.contains("\"startAtAddress\"") && s.contains("\"tripId\""))
		{
			Log.i(TAG, "← [" + Type.TRIP_REQUEST.getStatus() + "]: " + s);
			onTripRequestReceived(gson.fromJson(s, TripRequest.class));
		}
		else if (s.contains("\"type\":0") || s.contains("\"type\":10"))
		{
			Log.i(TAG, "← [" + Type.LOCATION_CHANGE.getStatus() + "]: " + s);
			// Text containing [{ is a JSON array of updates, so it is parsed as an array and each
			// element is dispatched in turn.
			if (s.contains("[{"))
			{
				LocationUpdate[] updates = gson.fromJson(s, LocationUpdate[].class);
				for (LocationUpdate update : updates)
				{
					onLocationReceived(update);
				}
			}
			else
			{
				onLocationReceived(gson.fromJson(s, LocationUpdate.class));
			}
		}
		else if (s.contains("\"type\":1"))
		{
			Log.i(TAG, "← [" + Type.TRIP_STATUS_CHANGE.getStatus() + "]: " + s);
			onTripStatusChangeReceived(gson.fromJson(s, Trip.class));
		}
		else if (s.contains("[") && s.contains("\"bearing\""))
		{
			Log.i(TAG, "← [" + Type.LOCATION_STATE_CHANGE.getStatus() + "]: " + s);
			LocationUpdate[] locationUpdates = gson.fromJson(s, LocationUpdate[].class);
			for (LocationUpdate update : locationUpdates)
			{
				onLocationReceived(update);
			}
		}
		else if (s.contains("\"message\"") && s.contains("\"tripId\""))
		{
			Log.i(TAG, "← [" + Type.TRIP_STATE_END.getStatus() + "]: " + s);
			onTripEnd(gson.fromJson(s, TripMessage.class));
		}
		else
		{
			Log.e(TAG, "← [" + Type.UNHANDLED.getStatus() + "]: " + s);
		}
	};
	private final AsyncHttpClient.WebSocketConnectCallback mSocketConnectCallback = new AsyncHttpClient.WebSocketConnectCallback()
	{
		@Override
		public void onCompleted(Exception ex, WebSocket webSocket)
		{
			if (ex != null)
			{
				// A failed attempt goes through the same disconnect path. It is retried only if a
				// socket was opened earlier, because reconnect() needs mSocket to be non-null.
				mCompletedCallback.onCompleted(ex);
			}
			else
			{
				for (SocketConnectionListener listener : mConnectionListeners)
				{
					listener.onSocketConnected();
				}
				Log.i(TAG, "√ " + mSocketAddress);
				// mSocket is assigned before the sends below because sendString writes to it
				// directly.
				mSocket = webSocket;
				mSocket.setStringCallback(mCallback);
				mSocket.setClosedCallback(mCompletedCallback);

				// Identify the client first, then resend the last location and anything buffered while offline
				sendString("{\"" + (mId instanceof UserId ? "user" : "driver") + "Id\":" + mId.getId() + "}");
				if (mLastLocation != null)
				{
					sendString(mLastLocation);
				}
				for (String json : mBufferedJson)
				{
					sendString(json);
				}
				// Cleared after the replay so the same messages are not sent again on the next
				// connect.
				mBufferedJson.clear();
			}
		}
	};

	private TaxiBrokerSocket(String socketAddress, Id id)
	{
		mId = id;
		mSocketAddress = socketAddress;

		connect();
	}

	/**
	 * The arguments matter only on the first call. While an instance exists, later calls return it
	 * unchanged, even with a different address or id.
	 */
	public static TaxiBrokerSocket getInstance(String socketAddress, Id id)
	{
		if (mInstance == null)
		{
			mInstance = new TaxiBrokerSocket(socketAddress, id);
		}
		return mInstance;
	}

	/**
	 * Requires mSocket to be non-null. Callers either check it first or call only after it has
	 * been assigned.
	 */
	private void sendString(String s)
	{
		Log.i(TAG, "→ " + s);
		mSocket.send(s);
	}

	private void connect()
	{
		// Asynchronous: the outcome arrives later in mSocketConnectCallback.
		AsyncHttpClient.getDefaultInstance().websocket(mSocketAddress, "ws://", mSocketConnectCallback);
	}

	private void reconnect()
	{
		// The five-second wait runs on its own thread. mManuallyClosed is checked again after the
		// wait because close() may have been called meanwhile.
		if (mSocket != null)
		{
			Log.d(TAG, "↺ ");
			new Thread(() ->
			{
				try
				{
					Thread.sleep(5000);
					if (!mManuallyClosed)
					{
						connect();
					}
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}).start();
		}
	}

	public void close()
	{
		if (mSocket != null)
		{
			// The flag is raised before closing so that the closed callback does not schedule a
			// reconnect.
			mManuallyClosed = true;
			mSocket.close();
			mSocket = null;
		}
		if (mInstance == this)
		{
			mInstance = null;
		}
		mHasSentLocation = false;
	}

	@Override
	public void registerLocationListener(LocationSocketListener locationListener)
	{
		if (!mLocationListeners.contains(locationListener))
		{
			mLocationListeners.add(locationListener);
		}
	}

	@Override
	public final void onLocationReceived(LocationUpdate locationUpdate)
	{
		for (LocationSocketListener listener : mLocationListeners)
		{
			listener.onLocationReceived(locationUpdate);
		}
	}

	@Override
	public final void sendLocation(Location location)
	{
		// mLastLocation is updated even when the send is only buffered, so the reconnect replay
		// includes it.
		mLastLocation = new Gson().toJson(location);
		sendJson(location);
		mHasSentLocation = true;
	}

	/**
	 * Always stores the location for replay, but sends it only if nothing was sent on the current
	 * connection. After a connect, the first call sends; a second call only updates mLastLocation.
	 */
	public final void sendInitialLocation(Location location)
	{
		mLastLocation = new Gson().toJson(location);
		if (!mHasSentLocation)
		{
			sendLocation(location);
		}
	}

	public void registerConnectionListener(SocketConnectionListener connectionListener)
	{
		if (!mConnectionListeners.contains(connectionListener))
		{
			mConnectionListeners.add(connectionListener);
		}
	}

	public void unregisterConnectionListener(SocketConnectionListener connectionListener)
	{
		mConnectionListeners.remove(connectionListener);
	}

	@Override
	public void registerTripRequestListener(TripRequestSocketListener tripRequestSocketListener)
	{
		if (!mTripRequestListeners.contains(tripRequestSocketListener))
		{
			mTripRequestListeners.add(tripRequestSocketListener);
		}
	}

	@Override
	public void onTripRequestReceived(TripRequest tripRequest)
	{
		for (TripRequestSocketListener listener : mTripRequestListeners)
		{
			listener.onTripRequest(tripRequest);
		}
	}

	@Override
	public void sendTripResponse(TripResponse tripResponse)
	{
		sendJson(tripResponse);
	}

	@Override
	public void onTripStatusChangeReceived(Trip trip)
	{
		for (TripStatusChangeSocketListener listener : mTripStatusChangeListeners)
		{
			listener.onTripAccepted(trip);
		}
	}

	@Override
	public void registerTripStatusChangeListener(TripStatusChangeSocketListener tripStatusChangeSocketListener)
	{
		if (!mTripStatusChangeListeners.contains(tripStatusChangeSocketListener))
		{
			mTripStatusChangeListeners.add(tripStatusChangeSocketListener);
		}
	}

	@Override
	public void onTripEnd(TripMessage tripMessage)
	{
		for (TripStatusChangeSocketListener listener : mTripStatusChangeListeners)
		{
			listener.onTripStatusChange(tripMessage);
		}
	}

	/**
	 * Sends when the socket is open; otherwise keeps the JSON in mBufferedJson until the next
	 * successful connect.
	 */
	private void sendJson(Object object)
	{
		String json = new Gson().toJson(object);
		if (mSocket != null && mSocket.isOpen())
		{
			sendString(json);
		}
		else
		{
			Log.d(TAG, "Socket not connected, buffering: " + json);
			mBufferedJson.add(json);
		}
	}

	/**
	 * Labels used only to tag the log line for each routing branch.
	 */
	private enum Type
	{
		TRIP_REQUEST("Trip Request"),
		LOCATION_CHANGE("Location Change"),
		LOCATION_STATE_CHANGE("Location State Change"),
		TRIP_STATUS_CHANGE("Trip Status Change"),
		TRIP_STATE_END("Trip Status End"),
		UNHANDLED("Unhandled");

		private final String mStatus;

		Type(String status)
		{
			mStatus = status;
		}

		public String getStatus()
		{
			return mStatus;
		}
	}
}
