/*
 * Tests RequestActivity on the TaxiHarness setup: signIn gives the user an address at a point, and
 * the pager starts on page 0, the waiting page. passDelay waits for the socket to know the user
 * and then lets the app's delay run out. After that, the pager goes to page 1 with the driver's
 * details once a driver accepts, or to page 2 when there is no free driver. Backend calls then
 * stand in for a driver cancelling or reaching the user. A placeholder address makes the screen
 * ask for a real one. lastTripStatus reads the newest history entry straight from the service to
 * confirm a cancellation reached the backend.
 */
package com.dravitix.com.wared.views.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.RequestDetailsBinding;
import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.requests.WaredHistoryRequest;
import com.dravitix.core.taxibroker.webservice.models.responses.WaredHistoryResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestActivityTest extends TaxiHarness {

    @Test
    public void orderFromHomeShowsDriverThenCancelGoesHome() throws Exception {
        // The token is kept to read the trip's status from the backend at the end.
        String token = signIn("0500600001", "King Fahd Rd", 24.7136, 46.6853);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.order_card).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Builds the request screen from the exact intent Home started after the confirm.
        RequestActivity request = Robolectric.buildActivity(RequestActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(0, request.getBinding().viewPager.getCurrentItem());

        passDelay();
        RequestDetailsBinding details = accepted(request);
        assertEquals("Khalid Saad", details.drivername.getText().toString());
        assertEquals("3.0 minutes", details.textView14.getText().toString());
        assertEquals("Cost: 12 (local currency)", details.cost.getText().toString());
        // The address shown is the one signIn saved for this user.
        assertEquals("King Fahd Rd", details.address.getText().toString());

        // The call button starts an ACTION_DIAL intent carrying the driver's phone as a tel: URI.
        details.button2.performClick();
        Intent dial = shadowOf(request).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0551000001", dial.getDataString());
        details.image3.performClick();
        assertStarted(request, FollowMapActivity.class);
        // Cancelling opens Home at once, while the backend's record of the trip turns cancelled
        // only later, hence the wait.
        details.button3.performClick();
        assertStarted(request, HomeActivity.class);
        waitFor(() -> "cancelled".equals(lastTripStatus(token)));
    }

    @Test
    public void noFreeDriverShowsNotAvailablePage() throws Exception {
        // No free driver is in reach of this point, so the search ends on page 2.
        signIn("0500600002", "Corniche", 26.4207, 50.0888);
        RequestActivity request = Robolectric.buildActivity(RequestActivity.class).setup().get();
        passDelay();
        waitFor(() -> request.getBinding().viewPager.getCurrentItem() == 2);
    }

    @Test
    public void driverCancelGoesHomeWithMessage() throws Exception {
        signIn("0500600003", "Olaya St", 24.7136, 46.6853);
        RequestActivity request = Robolectric.buildActivity(RequestActivity.class).setup().get();
        passDelay();
        accepted(request);
        // D.sTripId holds the trip the app created after a driver accepted; the backend cancels it
        // as the driver.
        mBackend.cancelByDriver(D.sTripId);
        waitFor(() -> shadowOf(request).peekNextStartedActivity() != null);
        assertStarted(request, HomeActivity.class);
        // The cancel message is shown on the request screen as it hands over to Home.
        assertEquals(request.getString(R.string.driver_canceled_trip), snackbar(request));
    }

    @Test
    public void reachedShowsMessageAndOkGoesHome() throws Exception {
        signIn("0500600004", "Tahlia St", 24.7136, 46.6853);
        RequestActivity request = Robolectric.buildActivity(RequestActivity.class).setup().get();
        passDelay();
        accepted(request);
        // Marking the trip as reached must raise an alert with reach_message, whose OK button
        // opens Home.
        mBackend.reach(D.sTripId);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(request.getString(R.string.reach_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertStarted(request, HomeActivity.class);
    }

    @Test
    public void placeholderAddressAsksForOneAndConfirmOpensProfileTab() throws Exception {
        // "you don't have address" at 0, 0 makes the screen ask the user to set an address before
        // searching.
        signIn("0500600005", "you don't have address", 0, 0);
        RequestActivity request = Robolectric.buildActivity(RequestActivity.class).setup().get();
        passDelay();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(request.getString(R.string.set_address_msg), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent profile = shadowOf(request).getNextStartedActivity();
        // Building Home from that intent shows it opens on page 1, the profile tab.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, profile).setup().get();
        assertEquals(1, home.getBinding().pager.getCurrentItem());
    }

    /**
     * Returns the Status of the first history entry, or null when the list is empty. An
     * IOException is rethrown unchecked so the method can be called from a lambda such as the
     * waitFor condition.
     */
    private static String lastTripStatus(String token) {
        try {
            List<WaredHistoryResponse.History> ended = TaxiBroker.getService(App.WARED)
                    .getUserHistory(new WaredHistoryRequest(token, 0, 1)).execute().body().history;
            return ended.isEmpty() ? null : ended.get(0).Status;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
