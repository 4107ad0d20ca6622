package com.dravitix.core.services;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.dravitix.com.wared.views.activities.TaxiHarness;
import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.taxibroker.sockets.TripStatusChangeSocketListener;
import com.dravitix.core.taxibroker.sockets.models.Trip;
import com.dravitix.core.taxibroker.sockets.models.TripMessage;
import com.dravitix.core.taxibroker.sockets.models.UserId;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.requests.RequestWaterRequest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaxiIntentServiceTest extends TaxiHarness {

    @Test
    public void deviceLocationGoesOverSocketOnceGrantedThenWhileSending() throws Exception {
        mBinder.initializeSocket(new UserId("9001"), App.WARED, true);
        waitFor(() -> mBackend.online("9001"));
        permission(PackageManager.PERMISSION_DENIED);
        move(24.700);
        permission(PackageManager.PERMISSION_GRANTED);
        move(24.701);
        move(24.702);
        mBinder.setIsSendingLocationUpdates(true);
        move(24.703);
        waitFor(() -> mBackend.locations("9001").size() == 2);
        List<JsonObject> sent = mBackend.locations("9001");
        assertEquals(24.701, sent.get(0).get("latitude").getAsDouble(), 0);
        assertEquals(24.703, sent.get(1).get("latitude").getAsDouble(), 0);
    }

    @Test
    public void tripEventsReachListenersOnTheMainThread() throws Exception {
        String token = signIn("0500600031", "Al Hamra", 21.5, 39.2);
        mBinder.initializeSocket(new UserId(D.sSelf.getId()), App.WARED, true);
        List<String> heard = new CopyOnWriteArrayList<>();
        mBinder.registerTripStatusChangeListener(new TripStatusChangeSocketListener() {
            @Override
            public void onTripAccepted(Trip trip) {
                D.sTripId = trip.tripId;
                heard.add(onMain() + " " + trip.driverName);
            }

            @Override
            public void onTripStatusChange(TripMessage message) {
                heard.add(onMain() + " " + message.message);
            }
        });
        waitFor(() -> mBackend.online(D.sSelf.getId()));
        TaxiBroker.getService(App.WARED).requestWared(
                new RequestWaterRequest(token, 21.5, 39.2, "Al Hamra", "Makkah Province")).execute();
        waitFor(() -> heard.size() == 1);
        mBackend.reach(D.sTripId);
        waitFor(() -> heard.size() == 2);
        assertEquals(Arrays.asList("true Yousef Hamad", "true trip-reached"), heard);
    }

    private void permission(int result) {
        mBinder.onRequestPermissionsResult(LocationService.LOCATION_REQUEST_CODE,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{result});
    }

    /** The device reports a position about 100 m north of the last one. */
    private static void move(double latitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(46.6);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean onMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
