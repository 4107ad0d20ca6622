/*
 * Checks the change-password screen against the local backend. A valid change reached from the
 * profile tab must show the success snackbar and make the new password work for login. A
 * mismatched or short entry must be refused on the screen, with no progress dialog opened.
 */
package com.dravitix.com.wared.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dravitix.com.wared.R;
import com.dravitix.core.App;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.requests.LoginRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends Harness {

    private Activity mActivity;

    @Test
    public void changesPasswordFromTheProfileTab() throws Exception {
        // Harness.login gives the user the password secret1, which is why secret1 is submitted
        // below as the current password.
        login("966554000001", "Lina");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tab 1 of the home pager holds the change-password button. The click only records an
        // intent, which the test then launches itself.
        tab(home, 1).getRoot().findViewById(R.id.change_password).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ChangePassword.class.getName(), open.getComponent().getClassName());
        mActivity = Robolectric.buildActivity(ChangePassword.class, open).setup().get();

        submit("secret1", "second2", "second2");
        // The reply arrives on another thread, so the looper is pumped until the snackbar appears.
        waitFor(() -> snackbar(mActivity) != null);

        assertEquals(mActivity.getString(R.string.success_password_changed), snackbar(mActivity));
        // A fresh login with the new password returns status 200, showing the server kept the
        // change.
        assertEquals("200", TaxiBroker.getService(App.WARED).login(
                new LoginRequest("966554000001", "second2")).execute().body().status);
    }

    @Test
    public void mismatchOrShortPasswordIsRefused() {
        // No user is logged in here, since both refusals must happen on the screen.
        mActivity = Robolectric.buildActivity(ChangePassword.class).setup().get();
        submit("first1", "second2", "second3");
        assertEquals(mActivity.getString(R.string.password_mismatch), confirm().getError());

        // Clears the first error so the next assertion shows that the short password sets it
        // again.
        confirm().setError(null);
        // 1234 matches its confirmation but is under six characters, and the screen reports it
        // with the password_mismatch text.
        submit("first1", "1234", "1234");
        assertEquals(mActivity.getString(R.string.password_mismatch), confirm().getError());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private EditText confirm() {
        return mActivity.findViewById(R.id.confirm_password);
    }

    /**
     * Fills the three fields in screen order and taps submit. The click runs synchronously on the
     * main thread, so the field errors can be read straight after.
     */
    private void submit(String current, String password, String again) {
        ((EditText) mActivity.findViewById(R.id.current_password)).setText(current);
        ((EditText) mActivity.findViewById(R.id.new_password)).setText(password);
        confirm().setText(again);
        mActivity.findViewById(R.id.btn_submit).performClick();
    }
}
