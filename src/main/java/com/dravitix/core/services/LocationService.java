/*
 * Runs a bound service that takes fused location fixes from Google Play services and relays them
 * to a broker socket and to registered listeners. Starting the service connects a GoogleApiClient
 * and holds a partial wake lock. Location updates are requested only once the client is connected
 * and fine-location permission has been granted through the binder, whichever of the two happens
 * last. Clients control permissions, socket setup, the availability callback and listener
 * registration through LocationBinder.
 */
package com.dravitix.core.services;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.dravitix.core.App;
import com.dravitix.core.taxibroker.sockets.LocationSocketListener;
import com.dravitix.core.taxibroker.sockets.TaxiBrokerSocket;
import com.dravitix.core.taxibroker.sockets.models.Id;
import com.dravitix.core.taxibroker.sockets.models.LocationUpdate;

import java.util.HashSet;
import java.util.Set;

public abstract class LocationService extends IntentService implements LocationListener, GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, LocationSocketListener {
    /**
     * Request code used both when asking for the permission and when checking the result in
     * LocationBinder. View.generateViewId gives a value unique within the process, fixed when the
     * class loads.
     */
    public static final int LOCATION_REQUEST_CODE = View.generateViewId();
    private static final String TAG = LocationService.class.getSimpleName();
    /**
     * Set by LocationBinder.onRequestPermissionsResult, and one of the three conditions
     * locationReady checks.
     */
    public boolean mLocationPermissionGranted;
    PowerManager.WakeLock wakeLock;
    PowerManager powerManager;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Set to true once locationReady has requested updates, so a callback registered later runs at
     * once.
     */
    private boolean mLocationAvailable;
    private Runnable mLocationAvailableCallback;
    private boolean mSendingLocationUpdates;
    /**
     * Null until LocationBinder.initializeSocket runs. Until then, fixes reach only the local
     * listeners.
     */
    private TaxiBrokerSocket mSocket;
    /**
     * These are hash sets, so a listener registered twice is still notified once per event.
     */
    private final Set<LocationListener> mLocationListeners = new HashSet<>();
    private final Set<LocationSocketListener> mLocationReceivedListeners = new HashSet<>();

    public LocationService() {
        super(TAG);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        Log.d(TAG, "Creating GoogleApiClient");
        createGoogleApiClient();
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Disabling reference counting means the single release in onDestroy frees the lock no
        // matter how many times acquire ran.
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    "MyWakelockTag");
            wakeLock.setReferenceCounted(false);
        }
        // The wake lock times out after 60 * 60 * 1000 = 3,600,000 ms. One lock serves every start
        // command, each start renewing its timeout, and onDestroy releases it.
        wakeLock.acquire(60 * 60 * 1000L /*1 hour*/);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // The fused API needs a connected client to remove updates, so an unconnected client is
        // only disconnected.
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
            mGoogleApiClient.disconnect();
        }
        if (wakeLock != null) {
            wakeLock.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
    }

    /**
     * Builds and connects the client at most once per instance, and later start commands reuse it.
     * The connection completes asynchronously in onConnected or onConnectionFailed.
     */
    private void createGoogleApiClient() {
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();
        }
    }

    public TaxiBrokerSocket getSocket() {
        return mSocket;
    }

    /**
     * Called from onConnected and after permission is granted; whichever event comes second finds
     * all three conditions true and starts updates. For example, if the client connects before the
     * user answers the dialog, onConnected does nothing, and the grant result triggers the
     * request.
     */
    private void locationReady() {
        if (mLocationPermissionGranted && mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationRequest locationRequest = new LocationRequest();
            // Asks for a fix about every 1000 ms, delivered only after the device has moved at
            // least 3 metres.
            locationRequest.setInterval(1000);
            locationRequest.setSmallestDisplacement(3);

            Log.d(TAG, "Requesting FusedLocation location updates.");
            try {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            mLocationAvailable = true;
            if (mLocationAvailableCallback != null) {
                mLocationAvailableCallback.run();
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.d(TAG, "Google API connected");
        locationReady();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e("Google Api Client", connectionResult.toString());
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d(TAG, "Location changed");
        // The bearing is truncated to whole degrees, so 179.8 becomes 179. Latitude and longitude
        // pass through unchanged.
        com.dravitix.core.taxibroker.sockets.models.Location locationModel = new com.dravitix.core.taxibroker.sockets.models.Location(
                (int) location.getBearing(),
                location.getLatitude(),
                location.getLongitude()
        );
        if (mSocket != null) {
            // sendInitialLocation goes out on every fix, while sendLocation is added only while
            // setIsSendingLocationUpdates(true) is in effect.
            mSocket.sendInitialLocation(locationModel);
            if (mSendingLocationUpdates) {
                mSocket.sendLocation(locationModel);
            }
        }
        for (LocationListener listener : mLocationListeners) {
            listener.onLocationChanged(location);
        }
    }

    @Override
    public void onLocationReceived(LocationUpdate location) {
        // Relays locations pushed by the socket, which initializeSocket subscribed this service
        // to, to each registered listener.
        for (LocationSocketListener listener : mLocationReceivedListeners) {
            listener.onLocationReceived(location);
        }
    }


    /**
     * Handle given to bound clients. Every method reads or writes the enclosing service's state,
     * so all binders of one service share that state.
     */
    public class LocationBinder extends Binder {
        private void requestLocationPermissions(AppCompatActivity activity) {
            String permission = android.Manifest.permission.ACCESS_FINE_LOCATION;
            // If the permission is already held, the activity's result callback is invoked
            // directly with a granted result, so callers handle both cases through
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(activity, permission)
                    == PackageManager.PERMISSION_GRANTED) {
                // Permission is already available, report it as granted
                activity.onRequestPermissionsResult(LocationService.LOCATION_REQUEST_CODE, new String[]{""}, new int[]{PackageManager.PERMISSION_GRANTED});
            } else {
                // Permission is missing and must be requested.
                ActivityCompat.requestPermissions(activity, new String[]{permission}, LocationService.LOCATION_REQUEST_CODE);
            }
        }

        /**
         * The user flag chooses which App socket field is passed to getInstance. Subclasses rely
         * on mSocket being set by the time this returns.
         */
        public void initializeSocket(Id lookupKey, App app, boolean user) {
            LocationService.this.mSocket = TaxiBrokerSocket.getInstance(user ? app.userSocket : app.driverSocket, lookupKey);
            LocationService.this.mSocket.registerLocationListener(LocationService.this);
        }

        /**
         * Only one callback is kept, and a new one replaces the old. It runs at once if updates
         * were already requested, and again each time locationReady succeeds later.
         */
        public void setLocationAvailableCallback(Runnable locationAvailableCallback) {
            LocationService.this.mLocationAvailableCallback = locationAvailableCallback;
            if (mLocationAvailable) {
                locationAvailableCallback.run();
            }
        }

        public void setIsSendingLocationUpdates(boolean isSendingLocationUpdates) {
            LocationService.this.mSendingLocationUpdates = isSendingLocationUpdates;
        }

        public void requestPermissions(AppCompatActivity activity) {
            requestLocationPermissions(activity);
        }

        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Only the first result is checked, and a denial changes nothing, so updates stay off
            // until a later grant arrives.
            if (requestCode == LocationService.LOCATION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationService.this.mLocationPermissionGranted = true;
                LocationService.this.locationReady();
            }
        }

        public void registerLocationChangedListener(LocationListener locationListener) {
            mLocationListeners.add(locationListener);
        }

        public void registerOnLocationReceivedListener(LocationSocketListener locationSocketListener) {
            mLocationReceivedListeners.add(locationSocketListener);
        }

        public void unregisterOnLocationReceivedListener(LocationSocketListener locationSocketListener) {
            mLocationReceivedListeners.remove(locationSocketListener);
        }

        /**
         * Queries the fused API through the service's client. The declared SecurityException
         * passes a missing location permission on to the caller.
         */
        public Location getLastLocation() throws SecurityException {
            return LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        }
    }
}
