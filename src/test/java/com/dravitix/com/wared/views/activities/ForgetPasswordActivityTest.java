/*
 * Checks the forgotten-password flow. The login screen's forgot link opens a phone dialog, and a
 * failing request shows a toast. A retry opens the reset screen, where the SMS code and a new
 * password change which password the server accepts. A mismatched confirmation is refused on the
 * screen.
 */
package com.dravitix.com.wared.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.widget.EditText;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.ActivityForgetPasswordBinding;
import com.dravitix.core.App;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.requests.LoginRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest extends Harness {

    @Test
    public void smsCodeSetsNewPassword() throws Exception {
        // Creates an activated user whose password, oldpass, the reset must replace.
        mBackend.addUser("966553000001", "oldpass", "Nour", true);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgot).performClick();
        // Idles the looper so the dialog opened by the click is shown and ShadowDialog can return
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.phone)).setText("966553000001");
        // Makes forgetPassword answer 500 for the first tap. The finally block resets it even if
        // the wait times out, so the retry and later tests reach a working call.
        mBackend.setFailing("forgetPassword", 500);
        try {
            dialog.findViewById(R.id.bt_verify).performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
        } finally {
            mBackend.setFailing("forgetPassword", 0);
        }
        // The failure shows the unable_to_submit_request toast, and the same dialog button is then
        // tapped again.
        assertEquals(login.getString(R.string.unable_to_submit_request), ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.bt_verify).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());

        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
        // findBinding walks up from the password field to the binding of the screen's layout.
        ActivityForgetPasswordBinding b = DataBindingUtil.findBinding(forget.findViewById(R.id.password));
        // Enters the code the server last sent to this phone, so the test needs no fixed code.
        b.codeActivation.setText(mBackend.lastCode("966553000001"));
        b.password.setText("newpass");
        b.confirmPassword.setText("newpass");
        b.button7.performClick();
        // A successful reset starts the login screen, which the wait detects.
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);

        assertStarted(forget, LoginActivity.class);
        assertEquals("200", status("966553000001", "newpass"));
        // The old password now fails, and the server answers a wrong login with this exact status
        // text.
        assertEquals("your phone or password are not exist", status("966553000001", "oldpass"));
    }

    @Test
    public void mismatchIsRefused() {
        // Opened with no intent and no user, since the mismatch must be caught before any request.
        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ActivityForgetPasswordBinding b = DataBindingUtil.findBinding(forget.findViewById(R.id.password));
        b.codeActivation.setText("12345");
        b.password.setText("newpass");
        // The confirmation is one letter short of the password, so the two differ.
        b.confirmPassword.setText("newpas");
        b.button7.performClick();

        assertEquals(forget.getString(R.string.password_mismatch), b.confirmPassword.getError());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Logs in directly through the service and returns the reply's status, which is "200" on
     * success.
     */
    private static String status(String phone, String password) throws Exception {
        return TaxiBroker.getService(App.WARED).login(new LoginRequest(phone, password)).execute().body().status;
    }
}
