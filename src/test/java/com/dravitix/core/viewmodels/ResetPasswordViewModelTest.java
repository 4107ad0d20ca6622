/*
 * Robolectric tests of ResetPasswordViewModel, which walks a ViewFlipper through three pages in a
 * shown Dialog: phone number, SMS code and new password. Each step's handler is called directly,
 * and the test then waits for the page to flip, an error to appear or the dialog to close. The
 * code typed in is read from the backend's record of the codes it sent. The tests cover the full
 * client flow, the errors for an unknown phone and a wrong code, a driver flow that ends at the
 * code step, a retry after a failed request followed by a resend, and the 30 s resend countdown.
 */
package com.dravitix.core.viewmodels;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.dravitix.core.App;
import com.dravitix.core.R;
import com.dravitix.core.helpers.D;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.requests.LoginRequest;
import com.dravitix.com.wared.views.activities.Harness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordViewModelTest extends Harness {

    private AppCompatActivity mActivity;
    private Dialog mDialog;
    private ViewFlipper mFlipper;
    private EditText mPhone, mCode, mPassOne, mPassTwo;
    private Button mButton;

    @Before
    public void setUp() throws Exception {
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The calling app's reset dialog: a flipper with the phone, code and password pages
        mDialog = new Dialog(mActivity);
        mFlipper = new ViewFlipper(mActivity);
        mPhone = new EditText(mActivity);
        mCode = new EditText(mActivity);
        mPassOne = new EditText(mActivity);
        mPassTwo = new EditText(mActivity);
        mButton = new Button(mActivity);
        LinearLayout passwords = new LinearLayout(mActivity);
        passwords.addView(mPassOne);
        passwords.addView(mPassTwo);
        // The order of the children gives the page indices waited on below: 0 phone, 1 code, 2
        // passwords.
        mFlipper.addView(mPhone);
        mFlipper.addView(mCode);
        mFlipper.addView(passwords);
        mDialog.setContentView(mFlipper);
        // Shown, so that its closing can be seen through isShowing.
        mDialog.show();
    }

    @Test
    public void resetsPasswordThroughPhoneCodeAndNewPassword() throws Exception {
        mBackend.addUser("0599100001", "old-pass", "Reset", true);
        ResetPasswordViewModel vm = new ResetPasswordViewModel(mActivity, App.CARGO, App.Type.CLIENT, mDialog);

        mPhone.setText("0599100001");
        vm.onSubmitPhoneNumberClick(mButton, mFlipper, mPhone);
        // A known phone flips to the code page, index 1.
        waitFor(() -> mFlipper.getDisplayedChild() == 1);

        mCode.setText(mBackend.lastCode("0599100001"));
        // With false, the step goes on to the password page; the driver test passes true, and the
        // dialog closes there instead.
        vm.onSubmitVerificationCodeClick(mButton, mFlipper, mCode, false);
        waitFor(() -> mFlipper.getDisplayedChild() == 2);

        mPassOne.setText("new-pass");
        mPassTwo.setText("new-pass");
        vm.onSubmitPasswordClick(mButton, mPassOne, mPassTwo);
        // The dialog closing marks the end; login with the new password must then answer 200.
        waitFor(() -> !mDialog.isShowing());
        assertEquals("200", TaxiBroker.getService(App.CARGO)
                .login(new LoginRequest("0599100001", "new-pass")).execute().body().status);
    }

    @Test
    public void unknownPhoneAndWrongCodeShowErrors() throws Exception {
        ResetPasswordViewModel vm = new ResetPasswordViewModel(mActivity, App.CARGO, App.Type.CLIENT, mDialog);
        // No account has this phone, so the unregistered error is expected on the phone field.
        mPhone.setText("0599100002");
        vm.onSubmitPhoneNumberClick(mButton, mFlipper, mPhone);
        waitFor(() -> mPhone.getError() != null);
        assertEquals(mActivity.getString(R.string.unregistered_phone_number), mPhone.getError().toString());

        // The code step is called while the flipper is still on page 0, with a code the backend
        // never sent.
        mCode.setText("00000");
        vm.onSubmitVerificationCodeClick(mButton, mFlipper, mCode, false);
        waitFor(() -> mCode.getError() != null);
        assertEquals(mActivity.getString(R.string.invalid_code), mCode.getError().toString());
        // Neither failure moves the flipper, and the button must be enabled afterwards so the user
        // can try again.
        assertEquals(0, mFlipper.getDisplayedChild());
        assertTrue(mButton.isEnabled());
    }

    @Test
    public void driverCodeStepFinishesWhenItIsTheLast() throws Exception {
        // The driver type, with a phone the backend accepts, since the flipper is expected to
        // reach page 1.
        ResetPasswordViewModel vm = new ResetPasswordViewModel(mActivity, App.CARGO, App.Type.DRIVER, mDialog);
        mPhone.setText("0551000004");
        vm.onSubmitPhoneNumberClick(mButton, mFlipper, mPhone);
        waitFor(() -> mFlipper.getDisplayedChild() == 1);

        mCode.setText(mBackend.lastCode("0551000004"));
        // Cleared so that the assertion below shows that the code step itself stored a new token.
        D.sSelf.setApiToken(null);
        vm.onSubmitVerificationCodeClick(mButton, mFlipper, mCode, true);
        waitFor(() -> !mDialog.isShowing());
        assertNotNull(D.sSelf.getApiToken());
        // The flipper stays on the code page: the password page is never shown when the code step
        // is the last.
        assertEquals(1, mFlipper.getDisplayedChild());
    }

    @Test
    public void failedPhoneStepCanBeRetriedAndResendAsksForANewCode() throws Exception {
        mBackend.addUser("0599100003", "old-pass", "Resend", true);
        ResetPasswordViewModel vm = new ResetPasswordViewModel(mActivity, App.CARGO, App.Type.CLIENT, mDialog);
        mPhone.setText("0599100003");
        // Every doForgetPassword request is answered with HTTP 500 while this is set; finally
        // clears it even if the wait throws.
        mBackend.setFailing("doForgetPassword", 500);
        try {
            vm.onSubmitPhoneNumberClick(mButton, mFlipper, mPhone);
            waitFor(() -> mPhone.getError() != null);
        } finally {
            mBackend.setFailing("doForgetPassword", 0);
        }
        // The failure shows unable_to_submit_request on the phone field and leaves the button
        // usable.
        assertEquals(mActivity.getString(R.string.unable_to_submit_request), mPhone.getError().toString());
        assertTrue(mButton.isEnabled());

        // The same handler, called again now that the request succeeds, flips to the code page.
        vm.onSubmitPhoneNumberClick(mButton, mFlipper, mPhone);
        waitFor(() -> mFlipper.getDisplayedChild() == 1);
        // Resend must make exactly one more doForgetPassword request than the count taken here.
        int asked = mBackend.count("doForgetPassword");
        vm.onResendClick(null);
        waitFor(() -> mBackend.count("doForgetPassword") == asked + 1);
    }

    @Test
    public void resendWaitsThirtySeconds() {
        ResetPasswordViewModel vm = new ResetPasswordViewModel(mActivity, App.CARGO, App.Type.CLIENT, mDialog);
        vm.onResendClick(null);
        // Resend starts a 30 s countdown: it is disabled at once and its text shows the seconds
        // left.
        assertFalse(vm.getResendEnabled());
        assertEquals(mActivity.getString(R.string.resend) + " (30)", vm.getResendText());

        // Advancing the main looper's clock by 30 s runs the posted ticks; the button is then
        // enabled and the text is plain again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(vm.getResendEnabled());
        assertEquals(mActivity.getString(R.string.resend), vm.getResendText());
    }
}
