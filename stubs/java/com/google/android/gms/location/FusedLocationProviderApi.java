// Stand-in for com.google.android.gms.location.FusedLocationProviderApi (Google Play services
// client). Fused locations come from android.location.LocationManager: the last location is the
// newest last known location of any provider, and updates are taken from every provider but the
// passive one, filtered by the request's fastest interval and smallest displacement.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Play services, where FusedLocationProviderApi is an interface and requestLocationUpdates
 * and removeLocationUpdates return a PendingResult of Status, this stub is a class and those
 * methods return nothing.
 */
public class FusedLocationProviderApi {

    /** One relay per listener, so a new request for a listener replaces its old one. */
    private final Map<LocationListener, Relay> mRelays = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = locationManager(client);
        Location last = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        requestLocationUpdates(client, request, listener, Looper.myLooper());
    }

    public synchronized void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                    LocationListener listener, Looper looper) {
        Relay relay = mRelays.get(listener);
        if (relay == null) {
            relay = new Relay(listener);
            mRelays.put(listener, relay);
        }
        relay.mRequest = request;
        LocationManager manager = locationManager(client);
        for (String provider : manager.getAllProviders()) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                manager.requestLocationUpdates(provider, 0, 0, relay, looper);
            }
        }
    }

    public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        Relay relay = mRelays.remove(listener);
        if (relay != null) {
            locationManager(client).removeUpdates(relay);
        }
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    private static final class Relay implements android.location.LocationListener {

        private final LocationListener mListener;
        private LocationRequest mRequest;
        private Location mLast;

        Relay(LocationListener listener) {
            mListener = listener;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (mLast == null || (location.getTime() - mLast.getTime() >= mRequest.mFastestInterval
                    && location.distanceTo(mLast) >= mRequest.mSmallestDisplacement)) {
                mLast = location;
                mListener.onLocationChanged(location);
            }
        }
    }
}
