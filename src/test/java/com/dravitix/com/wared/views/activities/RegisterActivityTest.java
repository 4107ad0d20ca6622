/*
 * Tests RegisterActivity's three-page pager: page 0 takes mobile and password, page 1 the SMS
 * code, and page 2 the name. Each page is advanced with R.id.button. The helpers type and next
 * fill a field, where 0 means the code field reached through the activation page's binding, and
 * next also clicks and idles the main looper. The tests check that a full registration opens Home
 * with the same user the backend logs in, that each page refuses bad input and stays, and that a
 * server error on any step shows a message without moving the pager.
 */
package com.dravitix.com.wared.views.activities;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.FragmentRegisterActivationBinding;
import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.requests.LoginRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.RequestApiToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends Harness {

    /**
     * Built anew in setUp for every test.
     */
    private Activity mActivity;
    /**
     * The pager whose current item tells which step the screen is on: 0, 1 or 2.
     */
    private ViewPager mPager;

    @Before
    public void setUp() throws Exception {
        mActivity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        mPager = mActivity.findViewById(R.id.viewPager);
        // Runs work posted during setup before the first step touches the fields.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registersInThreeStepsAndOpensHome() throws Exception {
        // Mobile is only typed; the next call on the password field presses the button once for
        // page 0.
        type(R.id.mobile, "966552000001");
        next(R.id.password, "secret1");
        waitFor(() -> mPager.getCurrentItem() == 1);
        next(0, mBackend.lastCode("966552000001"));
        waitFor(() -> mPager.getCurrentItem() == 2);
        next(R.id.name, "Mona");

        waitFor(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        assertStarted(mActivity, HomeActivity.class);
        // The socket knows the user by this id; Home's user info brings back the name
        assertEquals(TaxiBroker.getService(App.WARED).login(new LoginRequest("966552000001", "secret1"))
                .execute().body().getId(), D.sSelf.getId());
        assertEquals("Mona", TaxiBroker.getService(App.WARED).waredUserInfo(
                new RequestApiToken(D.sSelf.getApiToken())).execute().body().user.name);
    }

    @Test
    public void eachStepRefusesBadInputAndStays() throws Exception {
        mBackend.addUser("966552000002", "secret1", "Known", true);

        // "96655" is refused locally with the toast_mobile toast, and no request is made.
        next(R.id.mobile, "96655");
        assertEquals(mActivity.getString(R.string.toast_mobile), ShadowToast.getTextOfLatestToast());
        type(R.id.mobile, "966552000003");
        // A five-character password is refused with toast_password.
        next(R.id.password, "12345");
        assertEquals(mActivity.getString(R.string.toast_password), ShadowToast.getTextOfLatestToast());
        // A number that is already registered passes local checks and is refused by the backend,
        // shown as a snackbar, and the pager stays on 0.
        type(R.id.mobile, "966552000002");
        next(R.id.password, "secret1");
        waitFor(() -> snackbar(mActivity) != null);
        assertEquals(mActivity.getString(R.string.toast_mobile_exist), snackbar(mActivity));
        assertEquals(0, mPager.getCurrentItem());

        // The password field still holds "secret1" from the previous attempt, so only the mobile
        // is changed here.
        next(R.id.mobile, "966552000003");
        waitFor(() -> mPager.getCurrentItem() == 1);
        // A four-digit code is refused locally, so its snackbar is checked at once without
        // waiting.
        next(0, "1234");
        assertEquals(mActivity.getString(R.string.toast_code), snackbar(mActivity));
        // A five-digit code passes the local check and is refused by the backend. The wait names
        // the exact text because the toast_code snackbar may still be showing.
        next(0, "00000");
        waitFor(() -> mActivity.getString(R.string.toast_invalid_code).equals(snackbar(mActivity)));
        assertEquals(mActivity.getString(R.string.toast_invalid_code), snackbar(mActivity));
        assertEquals(1, mPager.getCurrentItem());

        next(0, mBackend.lastCode("966552000003"));
        waitFor(() -> mPager.getCurrentItem() == 2);
        // An empty name keeps page 2 with toast_field_error and starts no activity.
        next(R.id.name, "");
        assertEquals(mActivity.getString(R.string.toast_field_error), snackbar(mActivity));
        assertEquals(2, mPager.getCurrentItem());
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }

    @Test
    public void serverErrorsShowAMessageAndEachStepStays() throws Exception {
        String failed = mActivity.getString(R.string.unable_to_submit_request);
        try {
            // register answers 500; the finally clears this and the other two failures even if an
            // assertion throws midway.
            mBackend.setFailing("register", 500);
            type(R.id.mobile, "966552000004");
            next(R.id.password, "secret1");
            waitFor(() -> failed.equals(snackbar(mActivity)));
            // A dialog was shown during the request and must be dismissed after the error.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(0, mPager.getCurrentItem());
            mBackend.setFailing("register", 0);
            // Once the failure is cleared, pressing the same page's button again succeeds with the
            // same input.
            next(R.id.password, "secret1");
            waitFor(() -> mPager.getCurrentItem() == 1);

            mBackend.setFailing("validateSMS", 500);
            next(0, mBackend.lastCode("966552000004"));
            waitFor(() -> failed.equals(snackbar(mActivity)));
            assertEquals(1, mPager.getCurrentItem());
            mBackend.setFailing("validateSMS", 0);
            next(0, mBackend.lastCode("966552000004"));
            waitFor(() -> mPager.getCurrentItem() == 2);

            mBackend.setFailing("updateData", 500);
            next(R.id.name, "Mona");
            // A failing updateData shows no_internet_connection, not the unable_to_submit_request
            // message the other two steps show.
            waitFor(() -> mActivity.getString(R.string.no_internet_connection).equals(snackbar(mActivity)));
            assertNull(shadowOf(mActivity).getNextStartedActivity());
        } finally {
            mBackend.setFailing("register", 0);
            mBackend.setFailing("validateSMS", 0);
            mBackend.setFailing("updateData", 0);
        }
    }

    /** Types into the field (0: the code field). */
    private void type(int field, String text) {
        // For 0, the code EditText is found through the binding of the activation page's
        // R.id.textView view.
        EditText edit = field != 0 ? mActivity.findViewById(field)
                : DataBindingUtil.<FragmentRegisterActivationBinding>findBinding(mActivity.findViewById(R.id.textView)).editText;
        edit.setText(text);
    }

    /** Types into the field and presses the step's button. */
    private void next(int field, String text) {
        type(field, text);
        mActivity.findViewById(R.id.button).performClick();
        // Runs the work the click posted before the caller checks or waits.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
