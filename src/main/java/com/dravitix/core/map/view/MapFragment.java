/*
 * Shows a Google map and feeds it the device's position. On attach it takes its callbacks,
 * connection-failure listener and API key from the host activity. onCreate builds a
 * location-services client tied to that activity and asks for fine-location permission, while
 * onStart requests the map. Permission grant, client connection and map readiness arrive in any
 * order and each calls locationReady, which starts one-second, high-accuracy fused location
 * updates once all three hold. Each update stores the newest position and, in follow mode,
 * animates the camera there at the chosen zoom.
 */
package com.dravitix.core.map.view;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.GeoApiContext;
import com.dravitix.core.ApiKeyProvider;
import com.dravitix.core.R;
import com.dravitix.core.helpers.D;

/**
 * Simple Map fragment. It handles previous initialization and location updates.
 *
 * Requires
 * - permissions, for location
 *
 *  * Call this fragment's
 *  - implements OnMapReadyCallback
 *  - implements OnConnectionFailedListener from the activity
 *  - implements ApiKeyProvider to provide the API key
 */

public class MapFragment extends SupportMapFragment
        implements OnMapReadyCallback, LocationListener, GoogleApiClient.ConnectionCallbacks {
    private static final String TAG = MapFragment.class.getSimpleName();
    /**
     * Camera zoom presets; a larger value shows a smaller area in more detail.
     */
    public static final int ZOOM_LEVEL_CITY = 10;
    public static final int ZOOM_LEVEL_STREETS = 15;
    public static final int ZOOM_LEVEL_BUILDINGS = 20;
    /**
     * A process-unique id, compared in onRequestPermissionsResult to pick out this fragment's own
     * permission result.
     */
    private static final int LOCATION_REQUEST_CODE = View.generateViewId();


    //Map needs the activity to subscribe to callbacks
    private FragmentActivity mActivity;
    /**
     * Built in onCreate and null before it, which is why locationReady checks it.
     */
    private GoogleApiClient mGoogleApiClient;
    private OnMapReadyCallback mCallback;
    /**
     * Null until onMapReady runs, so the camera and location-layer calls are skipped until then.
     */
    private GoogleMap mMap;
    private GoogleApiClient.OnConnectionFailedListener mConnectionFailedListener;
    private String mApiKey;

    private LatLng mCurrentLocation;
    /**
     * Zoom used when follow mode moves the camera; street level until setFollowZoomLevel changes
     * it.
     */
    private float mZoom = ZOOM_LEVEL_STREETS;
    private boolean mFollowMode;
    /**
     * Only ever set to true, once a granted result is seen.
     */
    private boolean mLocationPermissionGranted;

    /**
     * Runs before onCreate, which needs mApiKey and mActivity. A host without OnMapReadyCallback
     * only prints the error and leaves mCallback null, and one without ApiKeyProvider leaves
     * mApiKey null. A host that is not a FragmentActivity or not an OnConnectionFailedListener
     * makes the unguarded casts throw ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        try {
            mCallback = (OnMapReadyCallback) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        mActivity = (FragmentActivity) activity;

        mConnectionFailedListener =  (GoogleApiClient.OnConnectionFailedListener) activity;

        try {
            mApiKey = ((ApiKeyProvider)activity).getApiKey();
        } catch (ClassCastException e){
            Log.e(TAG, "Calling activity must implement ApiKeyProvider.");
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        //Shared context for the Google Maps web service requests
        D.sGeoApiContext = new GeoApiContext().setApiKey(mApiKey);

        // enableAutoManage connects and disconnects the client with the activity's lifecycle and
        // sends connection failures to the host's listener.
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .enableAutoManage(mActivity, mConnectionFailedListener)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build();

        // Asked for before super.onCreate; when the permission is already held, the grant goes
        // straight to the shared result handler.
        requestLocationPermissions();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {

        // The map arrives later through onMapReady, on the main thread.
        getMapAsync(this);
        super.onStart();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
       // The client connection is one of the three events locationReady waits for.
       locationReady();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // The position is stored whether or not follow mode is on.
        mCurrentLocation = new LatLng(location.getLatitude(), location.getLongitude());

        if (mFollowMode && mMap != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLocation, mZoom));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Stores the map, hands it to the host's callback when the host supplied one, and gives it
        // to the sOrigin, sDestination and sDirections objects before trying to start location
        // updates.
        googleMap.getUiSettings().setScrollGesturesEnabled(true);
        mMap = googleMap;


        if (mCallback != null)
            mCallback.onMapReady(googleMap);
        else
            Log.d(TAG, "Perhaps you want to implement OnMapReadyCallback in your Activity");

        D.sOrigin.setMap(mMap);
        D.sDestination.setMap(mMap);
        D.sDirections.setMap(mMap);
        locationReady();
    }

    private void requestLocationPermissions(){
        int permissionCheck = ContextCompat.checkSelfPermission(this.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION);

        if (permissionCheck == PackageManager.PERMISSION_GRANTED){
            // When the permission is already held, the result handler is called directly with a
            // single granted entry, so both paths share one grant flow.
            onRequestPermissionsResult(LOCATION_REQUEST_CODE, new String[]{""}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        else{
            // The answer comes back through onRequestPermissionsResult with LOCATION_REQUEST_CODE.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
        }
    }

    @SuppressWarnings({"MissingPermission"})
    private void locationReady() {
        // Location updates start only after the permission grant, the client connection and the
        // map, in whichever order they arrive; each side calls this method and the last call gets
        // through.
        if (mLocationPermissionGranted && mGoogleApiClient != null && mGoogleApiClient.isConnected() && mMap != null) {
            // GoogleMap methods must run on the main thread, and this method can be reached from
            // the permission, connection or map callbacks.
            mActivity.runOnUiThread(() -> {

                // Updates come every 1000 ms and go to onLocationChanged.
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        mGoogleApiClient,
                        new LocationRequest().setInterval(1000).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY),
                        this);

                mMap.setMyLocationEnabled(true);
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes are ignored, and so are empty results, which come back when the
        // request was interrupted. On a denial, the dialog's OK button asks again, so the prompt
        // repeats until the user grants the permission.
        if (requestCode == LOCATION_REQUEST_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionGranted = true;
                locationReady();
            }
            else {
                new AlertDialog.Builder(this.getContext())
                        .setMessage(R.string.alert_dialog_location_denied_message)
                        .setTitle(R.string.alert_dialog_location_denied_message_title)
                        .setPositiveButton(android.R.string.ok,
                                (dialog, which) -> requestLocationPermissions())
                        .show();
            }
        }
    }

    public void setFollowMode(boolean followMyLocation){
        mFollowMode = followMyLocation;
    }

    public void setFollowZoomLevel(float zoomLevel){
        // Used from the next location update on; the camera is not moved at once.
        mZoom = zoomLevel;
    }

    public GoogleMap getMap(){
        return mMap;
    }

    /**
     * Reads the fused provider's last fix and returns null when it has none. It throws
     * SecurityException without the location permission.
     */
    public LatLng getCurrentPosition() throws SecurityException{

        Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }

    public Location getCurrentLocation() throws SecurityException{
        return LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
    };
}
