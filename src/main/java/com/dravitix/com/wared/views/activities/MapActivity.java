/*
 * Shows driver positions from the taxi service as car markers on a Google map. onStart binds and
 * starts the service; once connected, the activity opens the socket for the current user, asks for
 * permissions, listens for location updates, and centres the camera when a location first becomes
 * available. The map arrives separately through onMapReady, and until then every driver update is
 * dropped. Each update is applied on the UI thread to a per-driver entry in mDrivers, keyed by
 * driver id. onStop undoes the binding and the service start, and removes every marker.
 */
package com.dravitix.com.wared.views.activities;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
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
import com.dravitix.com.wared.databinding.ActivityMapBinding;
import com.dravitix.com.wared.map.MapFragment;
import com.dravitix.com.wared.viewmodels.MapViewModel;
import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.helpers.UserUtils;
import com.dravitix.core.map.helpers.LocUtils;
import com.dravitix.core.map.helpers.MarkerUtils;
import com.dravitix.core.models.Request;
import com.dravitix.core.services.TaxiBinderManager;
import com.dravitix.core.services.TaxiIntentService;
import com.dravitix.core.taxibroker.sockets.LocationSocketListener;
import com.dravitix.core.taxibroker.sockets.models.Location;
import com.dravitix.core.taxibroker.sockets.models.LocationUpdate;
import com.dravitix.core.taxibroker.sockets.models.UserId;

public class MapActivity extends AppCompatActivity
        implements ServiceConnection, LocationSocketListener,
        OnMapReadyCallback, TaxiBinderManager {

    private static final String TAG = MapActivity.class.getSimpleName();

    private ActivityMapBinding mapBinding;
    /**
     * Car icon used for all driver markers; it is rebuilt on each onStart.
     */
    private BitmapDescriptor mCarBitmap;
    /**
     * Null until onMapReady. While it is null, onLocationReceived ignores updates and the location
     * callback does not move the camera.
     */
    private GoogleMap mMap;
    /**
     * Set on connect and cleared on disconnect, so every use outside onServiceConnected checks it
     * for null first.
     */
    private TaxiIntentService.TaxiBinder mBinder;
    private MapViewModel mMapViewModel;

    /**
     * Driver id to marker state. It is read and written only on the UI thread. After GONE an entry
     * stays in the map with a null marker.
     */
    private final SparseArrayCompat<Driver> mDrivers = new SparseArrayCompat<>();

    /**
     * Holds the marker for one driver and the animation currently moving it, so that a newer
     * position can cancel a move still in progress.
     */
    static class Driver {
        public Location location;
        public Request.CarType type;
        public ObjectAnimator positionAnimator;
        public Marker marker;

        private Driver() { }
    }

    /**
     * Used for managing the service connection to the intent service.
     * @param name The component name that contains the service that has been connected to.
     * @param service The service that has been connected to.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d(TAG, "LocationService Started");
        this.mBinder = ((TaxiIntentService.TaxiBinder) service);
        // D.sSelf must already hold the signed-in user here; its id identifies this client to the
        // socket.
        mBinder.initializeSocket(new UserId(D.sSelf.getId()), App.WARED, true);
        mBinder.requestPermissions(this);
        mBinder.registerOnLocationReceivedListener(this);
        // When a location becomes available, this centres the camera on the last location at
        // street zoom. A NullPointerException thrown inside the block is printed, and the camera
        // stays where it was.
        mBinder.setLocationAvailableCallback(() -> {
            if (mMap != null) {
                try {
                    mMap.setMyLocationEnabled(true);
                    CameraUpdate update = CameraUpdateFactory
                            .newLatLngZoom(LocUtils.locToGms(mBinder.getLastLocation()), MapFragment.ZOOM_LEVEL_STREETS);
                    mMap.animateCamera(update);
                } catch (NullPointerException e) { e.printStackTrace(); }
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) { this.mBinder = null; }

    @Override
    public TaxiIntentService.TaxiBinder getBinder() { return mBinder; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout through data binding; the view model is then exposed to the layout
        // as mapvm.
        mapBinding = DataBindingUtil.setContentView(this, R.layout.activity_map);
        mMapViewModel = new MapViewModel(this);
        mapBinding.setMapvm(mMapViewModel);
        setSupportActionBar(mapBinding.toolbar);
        // The action bar is non-null here because the toolbar was installed just above.
        getSupportActionBar().setTitle(R.string.search_text);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding completes asynchronously, so onServiceConnected runs later. startService also
        // keeps the service started, which onStop ends with stopService.
        bindService(new Intent(this, TaxiIntentService.class), this, BIND_AUTO_CREATE);
        startService(new Intent(this, TaxiIntentService.class));
        mCarBitmap = MarkerUtils.getBitmapDescriptor(this, R.drawable.ic_car_wared);
    }

    @Override
    protected void onStop() {
        // Every onStart binds, so every onStop unbinds, connected or not; the listener is registered
        // again on connecting. IllegalArgumentException is thrown if the service is not bound.
        if (mBinder != null) mBinder.unregisterOnLocationReceivedListener(this);
        try { unbindService(this); stopService(new Intent(this, TaxiIntentService.class)); } catch (IllegalArgumentException e) { e.printStackTrace(); }
        // The markers go with the map; after restart, updates create new Driver entries and new
        // markers.
        for (int i = 0; i < mDrivers.size(); i++) {
            if (mDrivers.valueAt(i).marker != null) mDrivers.valueAt(i).marker.remove();
        }
        mDrivers.clear();
        super.onStop();
    }

    public MapFragment getMapFragment() {
        // Returns null if the layout has no fragment with this id.
        return (MapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
    }

    @Override
    public void onLocationReceived(LocationUpdate update) {
        // Updates that arrive before the map is ready are dropped, not queued.
        if (mMap != null) {
            final LatLng ll = new LatLng(update.latitude, update.longitude);
            runOnUiThread(() -> {
                // Looked up on the UI thread, where the new Driver is stored, so two quick updates
                // for one unseen driver share one Driver and one marker.
                Driver mapDriver = mDrivers.get(update.driverId);
                if (mapDriver == null) { mapDriver = new Driver(); }
                final Driver driver = mapDriver;
                switch (update.getStatus()) {
                    case VISIBLE:
                        // This is the first VISIBLE update for the driver, or the first one after
                        // a GONE. The marker is placed directly at the position, using the bearing
                        // as its rotation.
                        if (driver.marker == null) {
                            MarkerOptions markerOptions = new MarkerOptions()
                                    .position(ll)
                                    .rotation(update.bearing)
                                    .icon(mCarBitmap);
                            driver.marker = mMap.addMarker(markerOptions);
                        } else {
                            driver.marker.setRotation(update.bearing);
                            if (driver.positionAnimator != null) {
                                driver.positionAnimator.cancel();
                            }
                            driver.positionAnimator = MarkerUtils.move(driver.marker, ll);
                        }
                        break;
                    case GONE:
                        // Removing the marker while keeping the Driver entry lets a later VISIBLE
                        // update create a fresh marker.
                        if (driver.marker != null) {
                            driver.marker.remove();
                            driver.marker = null;
                        }
                        break;
                }
                // Stored after the switch, so a GONE update for an unseen driver still leaves an
                // entry without a marker. Any other status leaves the marker untouched.
                mDrivers.put(update.driverId, driver);
            });
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Updates received from this point on are drawn.
        mMap = googleMap;
    }

    @Override
    protected void onDestroy() {
        // When D.sRemeberMe is false, UserUtils.waredClearUser runs as the activity is destroyed.
        if (!D.sRemeberMe)
            UserUtils.waredClearUser(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to the binder, which made the request through requestPermissions.
        // If the service is disconnected, the results are not passed on.
        if (mBinder != null)
            mBinder.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
