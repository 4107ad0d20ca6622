package com.dravitix.com.wared.map;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.GeoApiContext;

/**
 * Map fragment that follows the device location with the fused location API and passes map
 * readiness on to the host activity.
 */
public class MapFragment extends SupportMapFragment
        implements OnMapReadyCallback,
        LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Zoom values passed to newLatLngZoom; a larger number shows a closer view.
     */
    public static final int ZOOM_LEVEL_CITY = 10;
    public static final int ZOOM_LEVEL_STREETS = 15;
    public static final int ZOOM_LEVEL_BUILDINGS = 20;

    private static final String TAG = "MapFragment";

    private OnMapReadyCallback mCallback;
    private GoogleMap mMap; /**< Map associated with this fragment */
    private FragmentActivity mActivity;

    private GeoApiContext mGeoApiContext;

    private String mApiKey; /**< Google API Key used to initialize GeoContext */

    private GoogleApiClient mGoogleApiClient;
    private LatLng mCurrentLocation;

    private boolean mFollowMode;
    private float mZoom = ZOOM_LEVEL_STREETS;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement OnMapReadyCallback leaves mCallback null, and
            // onMapReady only logs that case.
            mCallback = (OnMapReadyCallback) activity;
        }catch (ClassCastException e) {
            e.printStackTrace();
        }
        mActivity = (FragmentActivity) activity;
    }

    /*
        @param savedInstanceState
        If the fragment is re-created from a previous saved state, this is the state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mApiKey is never assigned in this class, so the context gets whatever value it held at
        // this point.
        mGeoApiContext = new GeoApiContext().setApiKey(mApiKey);
        // enableAutoManage ties the client to mActivity, so onAttach has to run before this.
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .enableAutoManage(mActivity, this)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build();
        super.onCreate(savedInstanceState);
    }

    /*
        onStart is called once the fragment is ready to be displayed on screen.
     */
    @Override
    public void onStart() {
        getMapAsync(this);
        super.onStart();
    }

    /*
        Location updates feed onLocationChanged; they need the location permission, without it
        there are none.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,
                    new LocationRequest().setInterval(1000).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY), this);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e(TAG, connectionResult.toString());
    }

    @Override
    public void onLocationChanged(Location location) {
        // Runs before mCurrentLocation is updated, because zoomToMyLocation only acts while that
        // field is still null.
        boolean hasZoomed = zoomToMyLocation();

        mCurrentLocation = new LatLng(location.getLatitude(), location.getLongitude());

        /*
            Follow mode ensures that the map remains focused on the current location for
            apps which need to 'follow' a user
         */
        if(!hasZoomed && mFollowMode && mMap != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(mCurrentLocation, mZoom);

            mMap.animateCamera(cameraUpdate);
        }
    }

    /*
        Centers the Google map on the last known location at street zoom level,
        if the map is ready and no current location has been set yet.

        @return
        Returns true if the camera was moved to the current location.
     */
    private boolean zoomToMyLocation() {
        boolean isOnCurrentLocation = false;

        // Acts only once, on the first fix; after that, follow mode moves the camera.
        if(mMap != null && mCurrentLocation == null) {
            mCurrentLocation = getCurrentPosition();

            if(mCurrentLocation != null) {
                CameraUpdate cameraUpdate = CameraUpdateFactory
                        .newLatLngZoom(mCurrentLocation, ZOOM_LEVEL_STREETS);
                mMap.animateCamera(cameraUpdate);
                isOnCurrentLocation = true;
            }
        }
        return isOnCurrentLocation;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        View mapView = getView();

        if(mapView != null) {
            mapView.setFocusable(true);
            mapView.setFocusableInTouchMode(true);
        }

        // mMap is still null here, so this call does nothing; the first zoom then happens on the
        // first location update.
        zoomToMyLocation();

        googleMap.getUiSettings().setScrollGesturesEnabled(true);
        mMap = googleMap; /**< Save the map instance for this fragment to use it elsewhere */

        if(mCallback != null) {
            mCallback.onMapReady(googleMap);
        }else {
            Log.d(TAG, "Perhaps you want to implement OnMapReadyCallback in your Activity");
        }
    }

    public void setFollowMode(boolean followMyLocation) {
        mFollowMode = followMyLocation;
    }

    public void setFollowZoomLevel(float zoomLevel) {
        mZoom = zoomLevel;
    }

    public GoogleMap getMap() {
        return mMap;
    }

    public GeoApiContext getGeoContext() {
        return mGeoApiContext;
    }

    /**
     * getLastLocation can throw SecurityException without location permission, and returns null
     * when no fix is known.
     */
    public LatLng getCurrentPosition() throws SecurityException {
        Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

        LatLng lastLocationLatLng = null;

        if(lastLocation != null) {
            lastLocationLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        }

        return lastLocationLatLng;
    }

    public Location getCurrentLocation() throws SecurityException {
        return LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
    }
}
