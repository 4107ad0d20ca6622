/*
 * Tests LoginActivity against the harness backend (mBackend), starting a fresh activity from the
 * package's launch intent before each test. Each test adds a user, types phone and password
 * through logIn, and then waits for one outcome: HomeActivity started, a field error, a snackbar
 * message, or an activation dialog whose pager moves from a phone page to a code page. The helper
 * failing makes one named backend call answer HTTP 500 for a single tap and clears it afterwards.
 * This lets a test show that the activation dialog keeps working after server errors.
 */
package com.dravitix.com.wared.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.AlertActivationCodeBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends Harness {

    /**
     * Rebuilt in setUp for every test, so no text or started intent carries over between tests.
     */
    private Activity mActivity;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The activity gets the same intent the launcher would send, not a bare one.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        mActivity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    @Test
    public void logInOpensHome() throws Exception {
        // The last argument marks the account as activated; the activation tests pass false.
        mBackend.addUser("966551000001", "secret1", "Ali", true);

        logIn("966551000001", "secret1");

        // peekNextStartedActivity, unlike getNextStartedActivity, leaves the started intent in
        // place for assertStarted.
        waitFor(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        assertStarted(mActivity, HomeActivity.class);
    }

    @Test
    public void refusedLoginsShowTheirMessage() throws Exception {
        mBackend.addUser("966551000002", "secret1", "Omar", true);
        EditText phone = mActivity.findViewById(R.id.et_phone);

        // An empty password is caught before any request: the error sits on the password field,
        // the phone field has none, and no dialog is opened.
        logIn("966551000002", "");
        assertEquals(mActivity.getString(R.string.emptyField), ((EditText) mActivity.findViewById(R.id.et_password)).getError());
        assertNull(phone.getError());
        assertNull(ShadowDialog.getLatestDialog());

        // A wrong password reaches the backend, so the message comes back asynchronously as a
        // snackbar and the test must wait for it.
        logIn("966551000002", "wrong1");
        waitFor(() -> snackbar(mActivity) != null);
        assertEquals(mActivity.getString(R.string.not_registed_msg), snackbar(mActivity));

        // setDown simulates an unreachable backend; the finally brings it back up even if the wait
        // below fails.
        mBackend.setDown(true);
        try {
            logIn("966551000002", "secret1");
            // Waits for this exact text rather than any snackbar, because the snackbar from the
            // wrong-password attempt may still be showing.
            waitFor(() -> mActivity.getString(R.string.no_internet_connection).equals(snackbar(mActivity)));
        } finally {
            mBackend.setDown(false);
        }
        assertEquals(mActivity.getString(R.string.no_internet_connection), snackbar(mActivity));
        // None of the three refused attempts may have started an activity.
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }

    @Test
    public void unactivatedAccountActivatesInLoginDialog() throws Exception {
        mBackend.addUser("966551000003", "secret1", "Huda", false);

        logIn("966551000003", "secret1");
        // The latest dialog may be a different one without the phone field, so the wait holds
        // until the newest dialog is the activation dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.phone) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewPager pager = dialog.findViewById(R.id.viewPager);
        // The activation dialog opens with the login phone already filled in.
        assertEquals("966551000003", ((EditText) dialog.findViewById(R.id.phone)).getText().toString());

        // bt_next moves the pager to page 1, the code page, once the backend answers; the next
        // test shows that this tap goes through the forgetPassword call.
        dialog.findViewById(R.id.bt_next).performClick();
        waitFor(() -> pager.getCurrentItem() == 1);
        AlertActivationCodeBinding code = DataBindingUtil.findBinding(dialog.findViewById(R.id.code));
        // lastCode gives the code the backend last issued for this phone, so the verify below
        // succeeds.
        code.code.setText(mBackend.lastCode("966551000003"));
        code.btVerfiy.performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("Activation Done", ShadowToast.getTextOfLatestToast());

        // The same credentials that opened the dialog now open Home, showing that the account was
        // activated.
        logIn("966551000003", "secret1");
        waitFor(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        assertStarted(mActivity, HomeActivity.class);
    }

    @Test
    public void activationDialogOutlastsServerErrors() throws Exception {
        mBackend.addUser("966551000004", "secret1", "Sara", false);
        logIn("966551000004", "secret1");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.phone) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewPager pager = dialog.findViewById(R.id.viewPager);

        // A failed tap must leave the dialog usable: the plain retry on the next line still moves
        // the pager to page 1.
        failing("forgetPassword", () -> dialog.findViewById(R.id.bt_next).performClick());
        dialog.findViewById(R.id.bt_next).performClick();
        waitFor(() -> pager.getCurrentItem() == 1);
        AlertActivationCodeBinding code = DataBindingUtil.findBinding(dialog.findViewById(R.id.code));
        // Resend and verify are each failed once before the real verify, and the dialog still
        // closes at the end.
        failing("forgetPassword", () -> code.btResend.performClick());
        code.code.setText(mBackend.lastCode("966551000004"));
        failing("validateSMS", () -> code.btVerfiy.performClick());
        code.btVerfiy.performClick();
        waitFor(() -> !dialog.isShowing());
    }

    /** Taps while the call answers HTTP 500, until the call has had the request. */
    private void failing(String call, Runnable tap) throws InterruptedException {
        // Records the count first so the wait below looks for a new request and not one made
        // earlier.
        int before = mBackend.count(call);
        // A status of 500 makes the call fail; 0, set in the finally, makes it answer normally
        // again.
        mBackend.setFailing(call, 500);
        try {
            tap.run();
            waitFor(() -> mBackend.count(call) > before);
        } finally {
            mBackend.setFailing(call, 0);
        }
    }

    private void logIn(String phone, String password) throws InterruptedException {
        ((EditText) mActivity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) mActivity.findViewById(R.id.et_password)).setText(password);
        mActivity.findViewById(R.id.btn_login).performClick();
        // Idling runs the work the click posted to the main thread; a backend answer can come
        // later, which is why callers still use waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
