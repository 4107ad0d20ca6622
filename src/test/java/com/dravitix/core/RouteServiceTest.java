/*
 * Runs the route-recording service against Robolectric's simulated location manager. The first
 * test checks which fixes add to a recording's distance, that elapsed seconds are reported, and
 * that a new recording starts from zero with a single point. The second test checks that a service
 * started twice stops listening once it is destroyed. move sends fixes one second apart along one
 * line of longitude and drains the main looper, so callbacks run before the next step.
 */
package com.dravitix.core;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.maps.model.PolylineOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteServiceTest {

    private ShadowLocationManager mLocations;
    /**
     * Fix timestamps, advanced by 1000 ms on each move.
     */
    private long mTime;

    @Test
    public void recordingSumsPreciseMovesAndReportsSeconds() throws Exception {
        // Must be set before move is called, because move sends fixes through it.
        mLocations = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
        RouteService service = Robolectric.buildService(RouteService.class).create().startCommand(0, 1).get();
        RouteService.RouteBinder binder = (RouteService.RouteBinder) service.onBind(new Intent());
        CountDownLatch available = new CountDownLatch(1);
        binder.setLocationAvailableCallback(available::countDown);
        // Blocks until the service reports that location is available, or fails after ten seconds.
        assertTrue(available.await(10, TimeUnit.SECONDS));
        List<Long> distances = new ArrayList<>();
        // A single-element array, so the anonymous callback can write to it.
        long[] seconds = new long[1];
        binder.setDistanceChangeCallback(new RouteService.DistanceChangeCallback() {
            @Override
            public void distanceChanged(double distanceInMeters, long secondsElapsed) {
                // Rounded to whole meters, so the list can be compared exactly.
                distances.add(Math.round(distanceInMeters));
                seconds[0] = secondsElapsed;
            }
        });

        // Not recording yet
        move(-0.001, 5);
        binder.startRecording();
        move(0, 5);
        // 11 m: not far enough from the last point
        move(0.0001, 5);
        // Over one second of real time passes, so the reported elapsed time can reach 1.
        Thread.sleep(1100);
        // 55 m away but 30 m imprecise
        move(0.0005, 30);
        // 0.0006 degrees of latitude is about 66 m here. The imprecise 30 m fix was ignored and
        // the 11 m step added nothing, so after the 0 at the start the callback heard 66.
        move(0.0006, 5);

        assertEquals(List.of(0L, 66L), distances);
        assertTrue(seconds[0] >= 1);

        // A second trip starts from nothing: no distance, one point on its line
        int[] points = new int[1];
        binder.setOnTestPointCallback(new RouteService.OnTestPointCallback() {
            @Override
            public void newTestPoint(PolylineOptions o) {
                points[0] = o.getPoints().size();
            }
        });
        // Stopping and starting again must reset both the distance and the line.
        binder.stopRecording();
        binder.startRecording();
        move(0.0020, 5);
        // The new recording's first fix reports 0, even though it lies far from the old track.
        assertEquals(List.of(0L, 66L, 0L), distances);
        // The line callback saw only the new trip's single point.
        assertEquals(1, points[0]);
    }

    @Test
    public void startedTwiceThenDestroyedStopsListening() throws Exception {
        mLocations = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
        ServiceController<RouteService> controller = Robolectric.buildService(RouteService.class)
                .create().startCommand(0, 1).startCommand(0, 2);
        RouteService.RouteBinder binder = (RouteService.RouteBinder) controller.get().onBind(new Intent());
        CountDownLatch available = new CountDownLatch(1);
        binder.setLocationAvailableCallback(available::countDown);
        assertTrue(available.await(10, TimeUnit.SECONDS));
        List<Location> heard = new ArrayList<>();
        binder.addOnLocationChangedListener(heard::add);
        move(0, 5);
        controller.destroy();
        move(0.001, 5);
        // Only the fix sent before destroy was heard.
        assertEquals(1, heard.size());
    }

    /** A fix north of 24.7, 46.7 by the given degrees, one second after the last. */
    private void move(double north, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // Only latitude changes, so every distance is a pure north-south offset.
        location.setLatitude(24.7 + north);
        location.setLongitude(46.7);
        location.setAccuracy(accuracy);
        location.setTime(mTime += 1000);
        mLocations.simulateLocation(location);
        // Runs the callbacks the fix queued before move returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
