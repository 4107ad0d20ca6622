/*
 * Tests MapActivity end to end on the TaxiHarness setup, with a signed-in user and device fixes
 * injected through the LocationManager shadow. MapActivity is opened the way a user reaches it:
 * the map card on HomeActivity, the confirm button, then an activity built from the intent Home
 * started. The test then checks that the camera follows fixes and that a free driver's marker
 * appears, moves in place and disappears when off duty. It also checks that after a stop and
 * restart no marker is left at the driver's old place, and that the request button starts
 * RequestActivity.
 */
package com.dravitix.com.wared.views.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;

import com.dravitix.com.wared.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest extends TaxiHarness {

    @Test
    public void nearbyCarsComeMoveAndLeaveAndRequestOpensOrder() throws Exception {
        signIn("0500600021", "Olaya St", 24.7, 46.68);
        // Sends a fix before the screen exists, so the first camera target can be checked against
        // it.
        moveDevice(24.7, 46.68);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.map_card).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the start that the confirm click posted, so Home's started intent can be read.
        shadowOf(getMainLooper()).idle();
        // Builds the map screen from the exact intent Home tried to start.
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        MapActivity screen = controller.get();
        GoogleMap map = screen.getMapFragment().getMap();
        assertTrue(map.isMyLocationEnabled());
        // getCameraUpdate gives the latest camera move; its target must be the fix sent before
        // opening.
        assertEquals(new LatLng(24.7, 46.68), map.getCameraUpdate().target);
        // The map centres on the device's first fix after it opens
        moveDevice(24.71, 46.69);
        shadowOf(getMainLooper()).idle();
        assertEquals(new LatLng(24.71, 46.69), map.getCameraUpdate().target);

        // Driver 3 (data.json) is free: it shows at its place, moves, and leaves when off duty
        waitFor(() -> carAt(map, new LatLng(24.774, 46.738)) != null);
        Marker car = carAt(map, new LatLng(24.774, 46.738));
        // Counts the markers so the move check can prove the marker was moved in place, not added
        // again.
        int cars = map.getMarkers().size();
        mBackend.moveDriver(3, 24.78, 46.74, 30);
        waitFor(() -> new LatLng(24.78, 46.74).equals(car.getPosition()));
        assertEquals(cars, map.getMarkers().size());
        mBackend.setOnDuty(3, false);
        // Going off duty removes this very marker object from the map.
        waitFor(() -> !map.getMarkers().contains(car));
        mBackend.setOnDuty(3, true);
        // Puts the driver back on duty and at its first place, so the restart part starts from a
        // known marker.
        mBackend.moveDriver(3, 24.774, 46.738, 0);

        // Leaving the screen and coming back leaves no car at the place it had
        waitFor(() -> carAt(map, new LatLng(24.774, 46.738)) != null);
        // Runs a full pause, stop, restart and resume cycle on the same activity.
        controller.pause().stop().restart().start().resume();
        shadowOf(getMainLooper()).idle();
        mBackend.moveDriver(3, 24.78, 46.74, 30);
        waitFor(() -> carAt(map, new LatLng(24.78, 46.74)) != null);
        // After the move, nothing may remain at the old place, so the screen left no stale marker
        // from before the restart.
        assertNull(carAt(map, new LatLng(24.774, 46.738)));
        // Returns the driver to its first place.
        mBackend.moveDriver(3, 24.774, 46.738, 0);

        screen.findViewById(R.id.btn_request).performClick();
        assertStarted(screen, RequestActivity.class);
    }

    /**
     * Builds a GPS fix stamped with the current time and delivers it through the LocationManager
     * shadow.
     */
    private static void moveDevice(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /**
     * Matches with LatLng.equals, so positions must be equal exactly as written; returns the first
     * match or null when none.
     */
    private static Marker carAt(GoogleMap map, LatLng position) {
        for (Marker marker : map.getMarkers()) {
            if (position.equals(marker.getPosition())) {
                return marker;
            }
        }
        return null;
    }
}
