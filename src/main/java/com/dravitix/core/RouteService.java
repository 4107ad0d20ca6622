/*
 * Records a route from fused location updates while other components drive it through the
 * RouteBinder returned by onBind. Starting the service builds and connects a GoogleApiClient once;
 * once connected, a background thread requests updates on the main looper and then signals that
 * locations are available. Each update goes to every registered listener and, only while
 * recording, through addPoint, which filters by accuracy and distance, extends the polyline and
 * running total, and fires the callbacks. The binder and service share the point list, polyline,
 * distance and start-time fields.
 */
package com.dravitix.core;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.PolylineOptions;
import com.dravitix.core.map.helpers.LocUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class RouteService extends IntentService implements LocationListener,
        GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

    private static final String TAG = "RouteService";
    /**
     * Accuracy in meters that a fix must beat, strictly below 20.1, to be recorded once the route
     * already has a point.
     */
    private static final float REQUIRED_PRECISION = 20.1f;
    /**
     * A new point must lie more than this many meters from the last recorded point; closer fixes
     * are dropped.
     */
    private static final float REQUIRED_DISTANCE_CHANGE = 20.0f;

    private final RouteBinder mBinder = new RouteBinder();
    /**
     * Recorded points in arrival order; the last one is the reference for the next distance check.
     */
    private final List<Location> mLocations = new ArrayList<>();
    /**
     * Grows in step with mLocations; the test-point callback receives this same instance each
     * time.
     */
    private final PolylineOptions mOptions = new PolylineOptions();
    private Runnable mLocationAvailableCallback;
    private boolean mLocationAvailable;

    private final Stack<LocationListener> mLocationListeners = new Stack<>();
    private GoogleApiClient mGoogleApiClient;
    private DistanceChangeCallback mDistanceChangedCallback;
    private OnTestPointCallback mTestPointCallback;

    /**
     * Zero means not recording; startRecording sets the current time and stopRecording puts zero
     * back.
     */
    private long mStartTime = 0L;
    /**
     * Start time of the most recent finished recording; zero until the first stopRecording.
     */
    private long mLastStartTime;
    private double mDistance = 0d;

    public class RouteBinder extends Binder {
        /**
         * Clears points, polyline and distance before stamping the start, so each recording begins
         * empty.
         */
        public void startRecording() {
            mLocations.clear();
            mOptions.getPoints().clear();
            mDistance = 0d;
            mStartTime = System.currentTimeMillis();
        }

        public void stopRecording() {
            mLastStartTime = mStartTime;
            mStartTime = 0L;
        }

        public boolean isStarted() {
            return 0L != mStartTime;
        }

        /**
         * If updates already began, the callback runs at once on the caller's thread; otherwise it
         * runs later on the thread started in onConnected. Only one callback is kept, and a new
         * one replaces the old.
         */
        public void setLocationAvailableCallback(Runnable callback) {
            mLocationAvailableCallback = callback;

            if (mLocationAvailable) {
                callback.run();
            }
        }

        public long getStartTime() {
            return mLastStartTime;
        }

        public void addOnLocationChangedListener(LocationListener locationListener) {
            // No method here removes listeners; onLocationChanged calls them from first added to
            // last, since Stack iterates like Vector.
            mLocationListeners.add(locationListener);
        }

        public void getLocationHistory() {

        }

        public Location getLatestLocation() {
            // Returns null until a point has been recorded.
            return mLocations.isEmpty() ? null : mLocations.get(mLocations.size() - 1);
        }

        /**
         * Queries the fused provider directly, so it works even while not recording; the result
         * may be null, and a missing location permission raises SecurityException.
         */
        public Location getCurrentLocation() throws SecurityException {
            return LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        }

        public long getElapsedTime() {
            // Meaningful only while recording, since mStartTime is zero otherwise.
            return System.currentTimeMillis() - mStartTime;
        }

        public void setDistanceChangeCallback(DistanceChangeCallback c) {
            mDistanceChangedCallback = c;
        }

        public void setOnTestPointCallback(OnTestPointCallback c) {
            mTestPointCallback = c;
        }
    }

    public RouteService() {
        super(TAG);
        mOptions.width(3);
        mOptions.color(Color.parseColor("#43a047"));
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // The client is built and connected only on the first start command; later ones reuse it.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();

            mGoogleApiClient.connect();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (mGoogleApiClient != null) {
            // Updates are removed only on a connected client; disconnect runs either way.
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        final LocationRequest request = new LocationRequest();
        // Updates arrive at most once per second and only after at least 5 meters of movement.
        request.setFastestInterval(1000L);
        request.setSmallestDisplacement(5);

        // The request is made on a separate thread after a one-second pause; updates still arrive
        // on the main looper, but the availability callback runs on this thread. Any listed
        // exception is only printed, leaving mLocationAvailable false.
        new Thread(() -> {
            try {
                Thread.sleep(1000L);
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, request, this, Looper.getMainLooper());
                mLocationAvailable = true;
                if (null != mLocationAvailableCallback) {
                    mLocationAvailableCallback.run();
                }
            } catch (InterruptedException | SecurityException | IllegalStateException e) {
                e.printStackTrace();
            }
        }).start();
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
        // Listeners get every update, whether or not a recording is running.
        if (!mLocationListeners.isEmpty()) {
            for (LocationListener listener : mLocationListeners) {
                listener.onLocationChanged(location);
            }
        }

        if (0L != mStartTime) {
            addPoint(location);
        }
    }

    private void addPoint(final Location loc) {
        // The first point of a recording is accepted at any accuracy; later ones need accuracy
        // below REQUIRED_PRECISION. Example: with a point already stored, a 25 m fix is rejected
        // and a 15 m fix goes on to the distance check.
        if (mLocations.isEmpty() || (loc.getAccuracy() < REQUIRED_PRECISION)) {
            final Location lastLocation = (mLocations.isEmpty() ? null : mLocations.get(mLocations.size() - 1));
            final double distanceBetween = (null == lastLocation ? 0d : loc.distanceTo(lastLocation));

            // Example: a fix 25 m from the last point is added and adds 25 to mDistance; one 18 m
            // away is dropped, and the next is still measured from the old point, so it counts
            // once it lies more than 20 m from it in a straight line.
            if (null == lastLocation || (distanceBetween > REQUIRED_DISTANCE_CHANGE)) {
                mLocations.add(loc);
                mOptions.add(LocUtils.locToGms(loc));
                // The first point adds 0, so the distance callback fires once at 0 meters.
                addDistance(distanceBetween);

                if (null != mTestPointCallback) {
                    mTestPointCallback.newTestPoint(mOptions);
                }
            }
        }
    }

    private void addDistance(double distance) {
        mDistance += distance;

        if (mDistanceChangedCallback != null) {
            // Seconds come from integer division: 125,400 ms elapsed is reported as 125.
            mDistanceChangedCallback.distanceChanged(mDistance, mBinder.getElapsedTime() / 1000L);
        }
    }


    /**
     * Callers subclass this to receive the running distance in meters and the whole seconds since
     * recording started.
     */
    public static abstract class DistanceChangeCallback {
        public abstract void distanceChanged(double distanceInMeters, long secondsElapsed);
    }

    public static abstract class OnTestPointCallback {
        public abstract void newTestPoint(PolylineOptions o);
    }
}
