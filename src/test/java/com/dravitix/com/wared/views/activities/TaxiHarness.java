package com.dravitix.com.wared.views.activities;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.dravitix.com.wared.databinding.RequestDetailsBinding;

import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.services.TaxiIntentService;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.TaxiBrokerService;
import com.dravitix.core.taxibroker.webservice.models.requests.LoginRequest;
import com.dravitix.stubs.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the device does for the screens that bind TaxiIntentService: runs the service, hands its
 * binder to their bindService, grants the location permission; plus a signed-in user and trip steps.
 */
public abstract class TaxiHarness extends Harness {

    protected TaxiIntentService.TaxiBinder mBinder;

    /** Starts TaxiIntentService as the system would and answers every bindService with it. */
    @Before
    public void startService() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before the service starts, because the screens use fine
        // location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TaxiIntentService service = Robolectric.buildService(TaxiIntentService.class)
                .create().startCommand(0, 1).get();
        // Every bindService for this component receives this same binder.
        mBinder = (TaxiIntentService.TaxiBinder) service.onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TaxiIntentService.class), mBinder);
    }

    @After
    public void closeSocket() {
        // The socket is closed after each test so its connection does not carry into the next one.
        mBinder.closeSocket();
    }

    /** Signs a new user in (D.sSelf) whose saved address is at the point; returns the api token. */
    public static String signIn(String phone, String address, double latitude, double longitude)
            throws Exception {
        // Every user added here has the password "secret1", which the login below relies on.
        String token = BackendStandIn.shared().addUser(phone, "secret1", "Rider", true);
        TaxiBrokerService api = TaxiBroker.getService(App.WARED);
        // Coordinates travel as text parts, and the two middle fields are sent empty.
        api.updateUserProfileData(text(token), text(""), text(""), text(String.valueOf(latitude)),
                text(String.valueOf(longitude)), text(address)).execute();
        D.sSelf = api.login(new LoginRequest(phone, "secret1")).execute().body();
        return token;
    }

    /** Spends the waiting page: the socket says who the user is, then the app's delay runs out. */
    public static void passDelay() throws Exception {
        // The wait covers the socket reporting the user online. Idling then moves the main
        // looper's clock 2 seconds on.
        waitFor(() -> online(D.sSelf.getId()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Page 1 of the request screen once a driver has accepted. */
    public static RequestDetailsBinding accepted(RequestActivity request) throws Exception {
        ViewPager pager = request.getBinding().viewPager;
        waitFor(() -> pager.getCurrentItem() == 1);
        // Child order in a ViewPager need not match page order, so the children are searched for
        // the details binding.
        for (int i = 0; ; i++) {
            if (DataBindingUtil.getBinding(pager.getChildAt(i)) instanceof RequestDetailsBinding) {
                return DataBindingUtil.getBinding(pager.getChildAt(i));
            }
        }
    }

    /**
     * IOException is wrapped so the check fits in a waitFor lambda.
     */
    private static boolean online(String userId) {
        try {
            return BackendStandIn.shared().online(userId);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Every multipart field is sent as text/plain.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
