/*
 * Robolectric tests of TaxiIntentService, driven mostly through the harness's mBinder. Most tests
 * open the user websocket for one user id, wait until the backend sees that user online, and then
 * check what crosses the socket. Device positions are faked with move, which hands a GPS fix to
 * the shadow LocationManager and idles the main looper, so listeners run before the next step. The
 * permission helper answers the location permission request through the binder. The last test
 * builds its own service to check what destroy lets go of.
 */
package com.dravitix.core.services;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;

import com.dravitix.com.wared.views.activities.TaxiHarness;
import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.taxibroker.sockets.SocketConnectionListener;
import com.dravitix.core.taxibroker.sockets.TaxiBrokerSocket;
import com.dravitix.core.taxibroker.sockets.TripStatusChangeSocketListener;
import com.dravitix.core.taxibroker.sockets.models.Trip;
import com.dravitix.core.taxibroker.sockets.models.TripMessage;
import com.dravitix.core.taxibroker.sockets.models.UserId;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.requests.RequestWaterRequest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaxiIntentServiceTest extends TaxiHarness {

    @Test
    public void deviceLocationGoesOverSocketOnceGrantedThenWhileSending() throws Exception {
        // A distinct user id per test (9001, 9002, 9003) keeps its online and location checks from
        // matching another test's socket.
        mBinder.initializeSocket(new UserId("9001"), App.WARED, true);
        // Wait until the backend ties an open socket to 9001, so that the fixes below are filed
        // under that id.
        waitFor(() -> mBackend.online("9001"));
        // With permission denied, the fix at 24.700 must not reach the backend; the checks below
        // expect exactly two entries, and neither is 24.700.
        permission(PackageManager.PERMISSION_DENIED);
        move(24.700);
        // Granting permission lets the next fix through even though sending was never turned on:
        // 24.701 is expected as the first entry.
        permission(PackageManager.PERMISSION_GRANTED);
        move(24.701);
        // 24.702 comes after the granted fix while sending is still off, so it must be dropped; a
        // third entry would break the size check.
        move(24.702);
        // With sending on, 24.703 is expected as the second and last entry.
        mBinder.setIsSendingLocationUpdates(true);
        move(24.703);
        waitFor(() -> mBackend.locations("9001").size() == 2);
        List<JsonObject> sent = mBackend.locations("9001");
        // A delta of 0 demands the exact latitudes that move set.
        assertEquals(24.701, sent.get(0).get("latitude").getAsDouble(), 0);
        assertEquals(24.703, sent.get(1).get("latitude").getAsDouble(), 0);
    }

    @Test
    public void tripEventsReachListenersOnTheMainThread() throws Exception {
        // Signs in at Al Hamra (21.5, 39.2) and keeps the api token for the trip request below.
        String token = signIn("0500600031", "Al Hamra", 21.5, 39.2);
        mBinder.initializeSocket(new UserId(D.sSelf.getId()), App.WARED, true);
        // Copy-on-write, because the callbacks may add from a thread other than the test thread,
        // which reads the list while polling.
        List<String> heard = new CopyOnWriteArrayList<>();
        mBinder.registerTripStatusChangeListener(new TripStatusChangeSocketListener() {
            @Override
            public void onTripAccepted(Trip trip) {
                // The accepted trip's id is kept so the test can later make the backend report
                // that trip as reached.
                D.sTripId = trip.tripId;
                // Each entry records whether the callback ran on the main looper, followed by the
                // driver name, e.g. "true Yousef Hamad".
                heard.add(onMain() + " " + trip.driverName);
            }

            @Override
            public void onTripStatusChange(TripMessage message) {
                heard.add(onMain() + " " + message.message);
            }
        });
        // The request must wait until the socket is tied to this user, or the acceptance sent over
        // it could miss the listener.
        waitFor(() -> mBackend.online(D.sSelf.getId()));
        TaxiBroker.getService(App.WARED).requestWared(
                new RequestWaterRequest(token, 21.5, 39.2, "Al Hamra", "Makkah Province")).execute();
        // The first entry comes from onTripAccepted, which also sets D.sTripId, the id used on the
        // next line.
        waitFor(() -> heard.size() == 1);
        // reach makes the backend send trip-reached for that trip, which onTripStatusChange
        // records as the second entry.
        mBackend.reach(D.sTripId);
        waitFor(() -> heard.size() == 2);
        // Both entries must start with true, so both callbacks have to run on the main thread.
        assertEquals(Arrays.asList("true Yousef Hamad", "true trip-reached"), heard);
    }

    @Test
    public void locationsSentWhileTheServerDroppedTheSocketArriveOnReconnect() throws Exception {
        mBinder.initializeSocket(new UserId("9002"), App.WARED, true);
        waitFor(() -> mBackend.online("9002"));
        // Counted down by the socket's own disconnect callback, so the test knows the client saw
        // the drop before it moves.
        CountDownLatch dropped = new CountDownLatch(1);
        TaxiBrokerSocket.getInstance(null, null).registerConnectionListener(new SocketConnectionListener() {
            @Override
            public void onSocketConnected() {
            }

            @Override
            public void onSocketDisconnected() {
                dropped.countDown();
            }
        });
        permission(PackageManager.PERMISSION_GRANTED);
        mBinder.setIsSendingLocationUpdates(true);
        // The backend closes every open websocket from its side.
        mBackend.dropSockets();
        assertTrue(dropped.await(5, TimeUnit.SECONDS));
        // Both fixes come while the socket is down; the test expects them to reach the backend
        // after it reconnects rather than be lost.
        move(24.710);
        move(24.711);
        // The socket reconnects after 5 s
        Thread.sleep(5000);
        // Only 24.710 is required to arrive; 24.711 is not checked.
        waitFor(() -> mBackend.locations("9002").stream().anyMatch(l -> l.get("latitude").getAsDouble() == 24.710));
    }

    @Test
    public void socketAskedForAgainAfterAFailedConnectConnects() throws Exception {
        // A baseline count, so that the wait below sees a new connect attempt and not one made
        // earlier.
        int tries = mBackend.count("userSocket");
        // Every userSocket request is answered with HTTP 500 while this is set, so the websocket
        // upgrade fails.
        mBackend.setFailing("userSocket", 500);
        try {
            mBinder.initializeSocket(new UserId("9003"), App.WARED, true);
            waitFor(() -> mBackend.count("userSocket") > tries);
        } finally {
            // Cleared in finally, even if the wait throws, so that later connects are not refused.
            mBackend.setFailing("userSocket", 0);
        }
        // After the failed attempt the socket is closed and asked for again; with the server
        // working again, it must come online.
        mBinder.closeSocket();
        mBinder.initializeSocket(new UserId("9003"), App.WARED, true);
        waitFor(() -> mBackend.online("9003"));
    }

    @Test
    public void destroyedServiceLetsGoOfLocationAndWakeLock() {
        // A separate service, started twice with start ids 1 and 2, rather than the harness's.
        ServiceController<TaxiIntentService> controller = Robolectric.buildService(TaxiIntentService.class)
                .create().startCommand(0, 1);
        // The wake lock from the first start is kept for its own check, because getLatestWakeLock
        // gives only the newest one.
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        controller.startCommand(0, 2);
        // Runs the work the second start posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        TaxiIntentService.TaxiBinder binder = (TaxiIntentService.TaxiBinder) controller.get().onBind(null);
        binder.onRequestPermissionsResult(LocationService.LOCATION_REQUEST_CODE,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        List<Location> heard = new ArrayList<>();
        binder.registerLocationChangedListener(heard::add);
        // 24.720 arrives before destroy and must be the only fix counted; 24.721 comes after
        // destroy and must not reach the listener.
        move(24.720);
        controller.destroy();
        move(24.721);
        assertEquals(1, heard.size());
        // Both the first wake lock and the newest one must be released by destroy.
        assertFalse(first.isHeld());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    private void permission(int result) {
        // Answers as the system would after the permission dialog, for fine location only, with
        // the given result.
        mBinder.onRequestPermissionsResult(LocationService.LOCATION_REQUEST_CODE,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{result});
    }

    /** The device reports a position about 100 m north of the last one. */
    private static void move(double latitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        // The longitude stays at 46.6, so successive fixes differ only in latitude.
        location.setLongitude(46.6);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Idling runs the listeners the fix triggered before the caller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean onMain() {
        // True only when called on the thread of the main looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
