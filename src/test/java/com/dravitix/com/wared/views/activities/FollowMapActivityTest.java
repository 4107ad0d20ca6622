/*
 * Drives the follow map of an accepted order end to end. The follow helper signs in, places the
 * order and opens the map from the trip details. Each test then has the backend move, cancel or
 * complete the trip and checks what the map or its screens do. Replies and socket pushes come from
 * other threads, so every check goes through waitFor, which pumps the main looper until the
 * condition holds.
 */
package com.dravitix.com.wared.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.widget.TextView;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.RequestDetailsBinding;
import com.dravitix.core.helpers.D;
import com.dravitix.core.taxibroker.sockets.models.LocationUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FollowMapActivityTest extends TaxiHarness {

    @Test
    public void followShowsTheDriverCarMovingThenReached() throws Exception {
        FollowMapActivity follow = follow("0500600011").get();
        GoogleMap map = follow.getMapFragment().getMap();
        // The map opens with exactly one marker, the driver's car, placed at the position heard on
        // the trip page before the map opened.
        assertEquals(1, map.getMarkers().size());
        Marker car = map.getMarkers().get(0);
        assertEquals(new LatLng(21.49, 39.19), car.getPosition());

        // Moves the driver and turns its heading to 45 degrees. The marker reaches the new point
        // only over time, hence the wait.
        mBackend.moveDriver(Integer.parseInt(D.sOther.getId()), 21.492, 39.191, 45);
        waitFor(() -> new LatLng(21.492, 39.191).equals(car.getPosition()));
        // Still one marker: an update for the followed driver moves the same car instead of adding
        // another.
        assertEquals(1, map.getMarkers().size());
        assertEquals(45, car.getRotation(), 0);

        // The car's update and a new driver's both come on the socket's thread before the UI runs
        int id = Integer.parseInt(D.sOther.getId());
        // Calls onLocationReceived directly from a background thread, twice: once for the followed
        // car and once for an id 1000 higher that has no marker yet.
        Thread socket = new Thread(() -> {
            follow.onLocationReceived(update(id, 21.493, 39.192));
            follow.onLocationReceived(update(id + 1000, 21.5, 39.2));
        });
        socket.start();
        // Joined before waiting, so both updates have been delivered before the looper runs.
        socket.join();
        waitFor(() -> new LatLng(21.493, 39.192).equals(car.getPosition()));
        // The unknown driver adds a second marker while the followed car still moves.
        assertEquals(2, map.getMarkers().size());

        // Completing the trip must open the reach dialog on this activity, and its positive button
        // leads home.
        mBackend.reach(D.sTripId);
        waitFor(() -> dialogOf(follow) != null);
        Dialog reached = dialogOf(follow);
        assertEquals(follow.getString(R.string.reach_message),
                ((TextView) reached.findViewById(android.R.id.message)).getText().toString());
        ((android.app.AlertDialog) reached).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, so the start of the next activity is recorded.
        shadowOf(getMainLooper()).idle();
        assertStarted(follow, HomeActivity.class);
    }

    @Test
    public void driverCancelWhileFollowingGoesHome() throws Exception {
        FollowMapActivity follow = follow("0500600012").get();
        mBackend.cancelByDriver(D.sTripId);
        waitFor(() -> shadowOf(follow).peekNextStartedActivity() != null);
        assertStarted(follow, HomeActivity.class);
    }

    @Test
    public void closedFollowMapNoLongerHearsTheTrip() throws Exception {
        // The map is paused, stopped and destroyed before the driver cancels.
        FollowMapActivity follow = follow("0500600013").pause().stop().destroy().get();
        mBackend.cancelByDriver(D.sTripId);
        waitFor(() -> shadowOf(follow).peekNextStartedActivity() != null);
        assertStarted(follow, HomeActivity.class); // by the trip page still open below it
        // Nothing else was started, so the destroyed map did not react to the cancel as well.
        assertNull(shadowOf(follow).getNextStartedActivity());
    }

    /** An order in Jeddah accepted, the driver's update heard on the trip page, then its map button. */
    private ActivityController<FollowMapActivity> follow(String phone) throws Exception {
        // Signs in with this pickup address and these coordinates; the driver is later moved to
        // points near them.
        signIn(phone, "Palestine St", 21.4958, 39.1925);
        D.sLastPosition = null; // as in a new process: no driver heard yet
        RequestActivity request = Robolectric.buildActivity(RequestActivity.class).setup().get();
        passDelay();
        RequestDetailsBinding details = accepted(request);
        mBackend.moveDriver(Integer.parseInt(D.sOther.getId()), 21.49, 39.19, 90);
        // Waits until the trip page has stored the driver's first position, so the map opens with
        // the car already placed.
        waitFor(() -> D.sLastPosition != null && D.sLastPosition.latitude == 21.49);
        // image3 is the map button. Its click records the intent that the returned controller
        // builds the map from.
        details.image3.performClick();
        return Robolectric.buildActivity(FollowMapActivity.class,
                shadowOf(request).getNextStartedActivity()).setup();
    }

    /**
     * Sets only the driver id and coordinates; every other field keeps its default.
     */
    private static LocationUpdate update(int driverId, double latitude, double longitude) {
        LocationUpdate update = new LocationUpdate();
        update.driverId = driverId;
        update.latitude = latitude;
        update.longitude = longitude;
        return update;
    }

    /**
     * Returns the first shown dialog whose context wraps this activity, which ignores dialogs of
     * other screens. Returns null when there is none.
     */
    private static Dialog dialogOf(Activity activity) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (((ContextWrapper) dialog.getContext()).getBaseContext() == activity) {
                return dialog;
            }
        }
        return null;
    }
}
