/*
 * Adds trip handling to the location service. Once initializeSocket has run, the socket reports
 * trip requests and trip status changes to this service. The service re-posts each event to the
 * main thread and passes it to listeners registered through TaxiBinder. Each incoming trip request
 * gets a 15-second timeout and is kept in a pending set, which registering a request listener
 * returns.
 */
package com.dravitix.core.services;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dravitix.core.App;
import com.dravitix.core.taxibroker.sockets.TripRequestSocketListener;
import com.dravitix.core.taxibroker.sockets.TripStatusChangeSocketListener;
import com.dravitix.core.taxibroker.sockets.models.Id;
import com.dravitix.core.taxibroker.sockets.models.Trip;
import com.dravitix.core.taxibroker.sockets.models.TripMessage;
import com.dravitix.core.taxibroker.sockets.models.TripRequest;

import java.util.HashSet;
import java.util.Set;

public class TaxiIntentService extends LocationService implements TripRequestSocketListener, TripStatusChangeSocketListener {
    private final Set<TripStatusChangeSocketListener> mTripStatusChangeListeners = new HashSet<>();
    private final Set<TripRequestSocketListener> mTripRequestListeners = new HashSet<>();
    /**
     * Holds the trip requests received so far. registerTripRequestListener returns this set, and
     * closeSocket empties it.
     */
    private final Set<TripRequest> mRequests = new HashSet<>(0);

    @Override
    public void onTripAccepted(Trip trip) {
        // Posting to the main looper lets listeners touch the UI. The set is iterated when the
        // post runs, so a listener registered in between also receives the event.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (TripStatusChangeSocketListener listener : mTripStatusChangeListeners) {
                listener.onTripAccepted(trip);
            }
        });
    }

    @Override
    public void onTripStatusChange(TripMessage tripMessage) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (TripStatusChangeSocketListener listener : mTripStatusChangeListeners) {
                listener.onTripStatusChange(tripMessage);
            }
        });
    }

    @Override
    public void onTripRequest(TripRequest tripRequest) {
        // 15000 ms is 15 seconds. The request is stored before listeners are notified, so a
        // listener that registers meanwhile finds it in the returned set.
        tripRequest.startTimeout(15000L);
        mRequests.add(tripRequest);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (TripRequestSocketListener listener : mTripRequestListeners) {
                listener.onTripRequest(tripRequest);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but all of them share this service's listener sets and
        // pending requests.
        return new TaxiBinder();
    }
    public class TaxiBinder extends LocationBinder {

        public TaxiBinder() {
            super();
        }

        @Override
        public void initializeSocket(Id lookupKey, App app, boolean user) {
            // super must run first, because it assigns the socket that getSocket returns below.
            super.initializeSocket(lookupKey, app, user);
            TaxiIntentService.this.getSocket().registerTripRequestListener(TaxiIntentService.this);
            TaxiIntentService.this.getSocket().registerTripStatusChangeListener(TaxiIntentService.this);
        }

        public void registerTripStatusChangeListener(TripStatusChangeSocketListener tripStatusChangeListener) {
            mTripStatusChangeListeners.add(tripStatusChangeListener);
        }

        public void unregisterTripStatusChangeListener(TripStatusChangeSocketListener tripStatusChangeListener) {
            mTripStatusChangeListeners.remove(tripStatusChangeListener);
        }

        /**
         * Returns the pending set itself, so a new listener can see requests that arrived before
         * it subscribed.
         */
        public Set<TripRequest> registerTripRequestListener(TripRequestSocketListener tripRequestListener) {
            mTripRequestListeners.add(tripRequestListener);
            return mRequests;
        }

        public void closeSocket() {
            // Does nothing if no socket was initialised. Otherwise it closes the socket and drops
            // the pending requests.
            if (getSocket() != null) {
                getSocket().close();
                mRequests.clear();
            }
        }
    }
}
