package com.dravitix.com.wared.views.activities;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravitix.com.wared.R;

import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.helpers.UserUtils;
import com.dravitix.core.taxibroker.webservice.LoginResponseListener;
import com.dravitix.stubs.backend.BackendStandIn;

import org.junit.Before;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the backend stand-in, a user logged in through UserUtils.login, waiting for replies,
 * what a screen shows or starts.
 */
public abstract class Harness {

    protected BackendStandIn mBackend;

    @Before
    public void startBackend() throws Exception {
        mBackend = BackendStandIn.shared();
    }

    /** Adds an activated user with this phone and logs it in; returns its api token. */
    public static String login(String phone, String name) throws Exception {
        // Every harness user gets password secret1; tests that change a password start from it.
        String token = BackendStandIn.shared().addUser(phone, "secret1", name, true);
        final D.AccountStatus[] status = {null};
        UserUtils.login(App.WARED, new LoginResponseListener() {
            @Override
            public void onLoginResponseReceived(D.AccountStatus s) {
                status[0] = s;
            }

            @Override
            public void onLoginErrorReceived(int responseCode) {
            }
        }, phone, "secret1");
        // An error reply leaves status null, so it shows up as a timeout.
        waitFor(() -> status[0] != null);
        assertEquals(D.AccountStatus.LOGGED_IN, status[0]);
        return token;
    }

    /** Shows the home tab at this position and returns its fragment's binding. */
    public static <T extends ViewDataBinding> T tab(HomeActivity home, int position) {
        home.getBinding().pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags pages as android:switcher:<pager id>:<position>; the page
        // exists only after the idle above.
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        return DataBindingUtil.getBinding(page.getView());
    }

    /** Asserts that the next activity started from this one is the screen. */
    public static void assertStarted(Activity from, Class<? extends Activity> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** The text of the newest snackbar on the activity, or null. */
    public static String snackbar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A new snackbar is added as the last child of the content view; if that child holds no
        // snackbar text, null is returned.
        TextView text = content.getChildAt(content.getChildCount() - 1).findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Runs the main looper, its clock going with real time (animations, snackbar turns), until done
     * holds (replies come from the stand-in's threads); fails after 5 s.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The check comes before each step, so a condition already true returns at once; 5000 ms
        // in 20 ms steps is at most 250 rounds.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Moves the looper clock with the real sleep, so posted delays and animations run out
            // in step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
