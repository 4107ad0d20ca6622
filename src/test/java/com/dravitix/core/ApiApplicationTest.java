/*
 * Checks how the application restores a login at start-up. After a login with remember-me ticked,
 * a simulated restart must bring the user back and send the login screen straight to home, until
 * logout. Without remember-me, a restart leaves the user logged out. restart wipes the static
 * session fields in D and reruns the application's onCreate, so anything seen afterwards was
 * loaded from saved storage.
 */
package com.dravitix.core;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.FragmentProBinding;
import com.dravitix.com.wared.views.activities.RequestActivity;
import com.dravitix.com.wared.views.activities.TaxiHarness;
import com.dravitix.com.wared.views.activities.HomeActivity;
import com.dravitix.com.wared.views.activities.LoginActivity;
import com.dravitix.core.helpers.D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiApplicationTest extends TaxiHarness {

    @Test
    public void rememberedSessionIsKeptAcrossStartsUntilLogOut() throws Exception {
        mBackend.addUser("966555000001", "secret1", "Rana", true);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ImageView remember = login.findViewById(R.id.iv_remember);
        // Ticking remember-me swaps the checkbox image; idling the main looper lets that change
        // apply before the drawable is checked.
        remember.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_check_box_sign_in, shadowOf(remember.getDrawable()).getCreatedFromResId());

        logIn(login, "966555000001");
        // From here on, session values come from storage, not from the login flow.
        restart();
        assertEquals("Rana", D.sSelf.getName());
        // restart sets the account type to GOOGLE, so reading PLAIN here proves it was restored.
        assertEquals(D.AccountType.PLAIN, D.sAccountType);
        Activity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A restored session makes the login screen forward to home at once.
        assertStarted(start, HomeActivity.class);
        // Creating and destroying the request screen must not end the session.
        Robolectric.buildActivity(RequestActivity.class).setup().destroy();
        assertEquals(D.AccountStatus.LOGGED_IN, D.sAccountStatus);

        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The logout button sits in the profile binding, reached through the view with id view.
        DataBindingUtil.<FragmentProBinding>findBinding(home.findViewById(R.id.view)).logout.performClick();
        // The login screen is built from the intent that logout started, and it must not forward
        // to home.
        Activity loggedOut = Robolectric.buildActivity(LoginActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertNull(shadowOf(loggedOut).getNextStartedActivity());
        restart();
        // After logout, a restart finds no saved user.
        assertNull(D.sSelf.getName());
        assertEquals(D.AccountStatus.LOGGED_OUT, D.sAccountStatus);
    }

    @Test
    public void sessionWithoutRememberMeEndsWithTheApp() throws Exception {
        mBackend.addUser("966555000002", "secret1", "Sami", true);

        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "966555000002");
        restart();

        assertEquals(D.AccountStatus.LOGGED_OUT, D.sAccountStatus);
        // Without remember-me nothing is restored, so the login screen starts nothing.
        assertNull(shadowOf(Robolectric.buildActivity(LoginActivity.class).setup().get()).getNextStartedActivity());
    }

    private static void logIn(Activity login, String phone) throws InterruptedException {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        // Waits until the login screen starts its next screen, which shows the login request
        // finished; peek leaves the intent queued for later checks.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    /** A new start: the process state is gone and the application loads what was saved. */
    private static void restart() {
        // Each field is reset to a logged-out value, so a logged-in state seen after onCreate can
        // only come from storage.
        D.sSelf = null;
        D.sAccountStatus = D.AccountStatus.LOGGED_OUT;
        D.sAccountType = D.AccountType.GOOGLE;
        D.sRemeberMe = false;
        // Drops activities started before the restart, so later checks see only new ones.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RuntimeEnvironment.getApplication().onCreate();
    }
}
