/*
 * Follows a trip on a map. It starts and binds TaxiIntentService, and once connected it opens the
 * socket for the signed-in user, asks for permissions and registers for driver location and trip
 * status updates. Each location update adds, moves or removes the car marker of one driver, and
 * mDrivers keeps these by driver id; onMapReady can seed a marker from the last known position.
 * onStart binds and onStop unregisters and unbinds, so updates arrive only between the two. A
 * cancelled or reached trip sends the user back to HomeActivity.
 */
package com.dravitix.com.wared.views.activities;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.ActivityFollowMapBinding;
import com.dravitix.com.wared.map.MapFragment;
import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.helpers.Util;
import com.dravitix.core.map.helpers.LocUtils;
import com.dravitix.core.map.helpers.MarkerUtils;
import com.dravitix.core.models.Request;
import com.dravitix.core.services.TaxiBinderManager;
import com.dravitix.core.services.TaxiIntentService;
import com.dravitix.core.taxibroker.sockets.LocationSocketListener;
import com.dravitix.core.taxibroker.sockets.TripStatusChangeSocketListener;
import com.dravitix.core.taxibroker.sockets.models.Location;
import com.dravitix.core.taxibroker.sockets.models.LocationUpdate;
import com.dravitix.core.taxibroker.sockets.models.Trip;
import com.dravitix.core.taxibroker.sockets.models.TripMessage;
import com.dravitix.core.taxibroker.sockets.models.UserId;

public class FollowMapActivity extends AppCompatActivity implements ServiceConnection, TripStatusChangeSocketListener, LocationSocketListener, OnMapReadyCallback, TaxiBinderManager {
    private static final String TAG = FollowMapActivity.class.getName();
    /**
     * Driver state keyed by driver id. An entry stays here after its marker is removed, so a later
     * VISIBLE update reuses it.
     */
    private final SparseArrayCompat<Driver> mDrivers = new SparseArrayCompat<>();
    private ActivityFollowMapBinding mapBinding;
    private GoogleMap mMap;
    private TaxiIntentService.TaxiBinder mBinder;
    private BitmapDescriptor mCarBitmap;
    /**
     * driver is the entry being worked on. mapDriver is the last entry looked up in
     * onLocationReceived, null when that id was new, and onMapReady reuses it.
     */
    Driver driver;
    Driver mapDriver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The service is started as well as bound in onStart, so it keeps running after onStop
        // unbinds it.
        startService(new Intent(this, TaxiIntentService.class));
        mapBinding = DataBindingUtil.setContentView(this, R.layout.activity_follow_map);

        setSupportActionBar(mapBinding.toolbar);
        getSupportActionBar().setTitle(R.string.follow_request);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mapBinding.toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d(TAG, "LocationService Started");
        // The cast assumes the service's binder is a TaxiBinder.
        mBinder = (TaxiIntentService.TaxiBinder) service;

        // Opens the socket under the id of D.sSelf, so the signed-in user must be set before the
        // service connects.
        mBinder.initializeSocket(new UserId(D.sSelf.getId()), App.WARED, true);
        // The permission answers reach this activity's onRequestPermissionsResult, which passes
        // them back to the binder.
        mBinder.requestPermissions(this);
        // When a location becomes available, this shows the my-location layer and zooms to the
        // last location at street level. Nothing happens if the map is not ready yet, and a
        // NullPointerException from these calls is printed and ignored.
        mBinder.setLocationAvailableCallback(() -> {
            if (mMap != null) {
                try {
                    mMap.setMyLocationEnabled(true);
                    CameraUpdate update = CameraUpdateFactory.newLatLngZoom(LocUtils.locToGms(mBinder.getLastLocation()), MapFragment.ZOOM_LEVEL_STREETS);
                    mMap.animateCamera(update);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        mBinder.registerOnLocationReceivedListener(this);
        mBinder.registerTripStatusChangeListener(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Once the binder is null, getBinder returns null, and permission forwarding and the
        // unregistering in onStop skip it.
        mBinder = null;
    }

    /**
     * Keeps the map. If the current driver has no marker and a last position is known, it places a
     * car marker there and files the driver under that position's driver id. driver is mapDriver
     * when one was looked up, otherwise a fresh Driver.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        driver=mapDriver!=null?mapDriver:new Driver();
        if (driver.marker == null && D.sLastPosition!=null) {
             // The LatLng is built as (latitude, longitude), the same order used in
             // onLocationReceived, so both paths place markers alike.
             MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(D.sLastPosition.latitude,D.sLastPosition.longitude))
                .rotation(D.sLastPosition.bearing).icon(mCarBitmap);

            driver.marker=mMap.addMarker(markerOptions);
            mDrivers.put(D.sLastPosition.driverId,driver);
        }
    }

    @Override
    public TaxiIntentService.TaxiBinder getBinder() {
        // Null until the service connects and again after it disconnects.
        return mBinder;
    }

    @Override
    public void onLocationReceived(LocationUpdate update) {
        // Updates that arrive before the map is ready are dropped, not queued.
        if (mMap != null) {
            final LatLng ll = new LatLng(update.latitude, update.longitude);
            // Markers and the drivers may only be touched on the UI thread, and the socket listener
            // may call in on another thread.
            runOnUiThread(() -> {
                mapDriver =mDrivers.get(update.driverId);
                // An unknown driver id gets a new Driver with no marker.
                driver = mapDriver==null?new Driver():mapDriver;
                switch (update.getStatus()) {
                    case GONE:
                        // GONE removes the marker but keeps the entry, so a later VISIBLE update
                        // adds a fresh marker.
                        if (driver.marker != null) {
                            driver.marker.remove();
                            driver.marker = null;
                        }
                        break;
                    case VISIBLE:
                        // Example: on the first VISIBLE update for driver 7 there is no marker, so
                        // one is added at the update's point and bearing. The next VISIBLE update
                        // for 7 turns that marker and slides it to the new point.
                        if (driver.marker == null) {
                             MarkerOptions markerOptions = new MarkerOptions().position(ll)
                                    .rotation(update.bearing).icon(mCarBitmap);
                            driver.marker = mMap.addMarker(markerOptions);
                        } else {
                            driver.marker.setRotation(update.bearing);
                            // A move still running is cancelled before the new one starts, so the
                            // old animation does not fight the new one.
                            if (driver.positionAnimator != null)
                                driver.positionAnimator.cancel();
                            driver.positionAnimator = MarkerUtils.move(driver.marker, ll);
                        }
                }
                // The entry is stored even on a GONE update for an unknown id, which leaves an
                // entry with no marker.
                mDrivers.put(update.driverId, driver);
            });

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are forwarded only while bound; after a disconnect they reach only the base
        // class.
        if (mBinder != null)
            mBinder.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        bindService(new Intent(this, TaxiIntentService.class), this, BIND_AUTO_CREATE);
        // This car icon is used for every driver marker.
        mCarBitmap = MarkerUtils.getBitmapDescriptor(this, R.drawable.ic_car_wared);
    }

    @Override
    protected void onStop() {
        // Undoes onStart's bind and the listeners registered on connecting; onStart binds again.
        if (mBinder != null) {
            mBinder.unregisterOnLocationReceivedListener(this);
            mBinder.unregisterTripStatusChangeListener(this);
        }
        // bindService in onStart registered this connection, and here it is released whether or
        // not it ever connected.
        unbindService(this);
        super.onStop();
    }

    /**
     * Returns null if the layout has no fragment with that id.
     */
    public MapFragment getMapFragment() {
        return (MapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
    }

    @Override
    public void onTripAccepted(Trip trip) {

    }

    @Override
    public void onTripStatusChange(TripMessage message) {
        // Messages other than these two are ignored. A cancel is reported in a snackbar and opens
        // HomeActivity at once.
        if ("trip-cancelled".equals(message.message)) {
            Util.snackbar(this, "Driver canceled the trip");
            startActivity(new Intent(this, HomeActivity.class));

        }else if("trip-reached".equals(message.message)){

            // The dialog cannot be dismissed by back or by tapping outside, so only OK closes it,
            // and OK opens HomeActivity.
            new AlertDialog.Builder(this,R.style.Theme_AppCompat_DayNight_Dialog_Alert)
                    .setCancelable(false)
                    .setMessage(R.string.reach_message)
                    .setPositiveButton(R.string.ok,(dialog,which)->{
                        startActivity(new Intent(this,HomeActivity.class));
                    }).show();
        }
    }

    /**
     * Per-driver view state: the marker on the map and the animation that moves it.
     */
    private static class Driver {
        public Marker marker;
        public ObjectAnimator positionAnimator;
        public Location location;
        public Request.CarType type;
    }
}
