/*
 * Hosts the map fragment in a minimal activity with fine-location permission granted beforehand,
 * then turns on follow mode. The test checks that the map's my-location layer is on and that a
 * simulated GPS fix moves the camera to that point at street zoom. Host implements the callback,
 * listener and key-provider interfaces that the fragment asks of its activity when it attaches.
 */
package com.dravitix.core.map.view;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.dravitix.core.ApiKeyProvider;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    @Test
    public void followsTheDeviceLocationWhenPermissionIsAlreadyHeld() {
        // Granted before the activity exists, so the fragment finds the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapFragment map = Robolectric.buildActivity(Host.class).setup().get().mMapFragment;
        map.setFollowMode(true);
        // Drains queued work so follow mode takes effect before the map is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.getMap().isMyLocationEnabled());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.71);
        fix.setLongitude(46.67);
        // Stamped with the current time, so the fix is recent.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest camera move must centre exactly on the fix.
        CameraUpdate camera = map.getMap().getCameraUpdate();
        assertEquals(new LatLng(24.71, 46.67), camera.target);
        // Zero tolerance, so the zoom must equal the constant exactly.
        assertEquals(MapFragment.ZOOM_LEVEL_STREETS, camera.zoom, 0);
    }

    /** An app's screen holding the map, with what MapFragment.onAttach asks of it. */
    public static class Host extends FragmentActivity implements OnMapReadyCallback,
            GoogleApiClient.OnConnectionFailedListener, ApiKeyProvider {

        /**
         * Created along with the activity, so the test can reach the fragment after setup.
         */
        final MapFragment mMapFragment = new MapFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Added in onCreate, so the fragment is attached by the time setup returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mMapFragment).commit();
        }

        @Override
        public void onMapReady(GoogleMap googleMap) {
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
        }

        @Override
        public String getApiKey() {
            // A fixed string satisfies the key-provider interface for the fragment.
            return "AIza-host";
        }
    }
}
