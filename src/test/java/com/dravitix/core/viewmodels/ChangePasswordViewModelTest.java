/*
 * Robolectric tests of ChangePasswordViewModel's confirm handler, attached to a plain Button with
 * two EditTexts in a bare AppCompatActivity. One test gives the signed-in user a backend account,
 * confirms a new password and then polls login with it. The other checks the field errors for
 * mismatched input and for input that is too short.
 */
package com.dravitix.core.viewmodels;

import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordViewModelTest extends Harness {

    private AppCompatActivity mActivity;
    private EditText mPass, mConfirm;
    private Button mConfirmButton;

    @Before
    public void setUp() throws Exception {
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        mPass = new EditText(mActivity);
        mConfirm = new EditText(mActivity);
        mConfirmButton = new Button(mActivity);
        // onConfirmClick gives the click listener bound to these two fields; performClick runs it
        // on the test thread.
        mConfirmButton.setOnClickListener(new ChangePasswordViewModel(mActivity).onConfirmClick(mPass, mConfirm));
    }

    @Test
    public void confirmSendsNewPasswordOfSignedInUser() throws Exception {
        // The new account's api token goes on D.sSelf, the signed-in user whose password the
        // handler is expected to change.
        D.sSelf.setApiToken(mBackend.addUser("0599200001", "old-pass", "Change", true));
        mPass.setText("new-pass");
        mConfirm.setText("new-pass");
        mConfirmButton.performClick();

        String status = null;
        // The change may land after performClick returns, so login is retried every 20 ms, up to
        // 250 times (about 5 s), until it answers 200 with the new password.
        for (int i = 0; i < 250 && !"200".equals(status); i++) {
            Thread.sleep(20);
            status = TaxiBroker.getService(App.CARGO)
                    .login(new LoginRequest("0599200001", "new-pass")).execute().body().status;
        }
        assertEquals("200", status);
    }

    @Test
    public void shortOrMismatchedPasswordsShowErrors() {
        // The two entries, of 5 and 6 characters, differ: the mismatch error must go on the first
        // field and none on the second.
        mPass.setText("12345");
        mConfirm.setText("123456");
        mConfirmButton.performClick();
        assertEquals(mActivity.getString(R.string.passwordMismatch), mPass.getError().toString());
        assertTrue(mConfirm.getError() == null);

        // "abcdefg" and "abc" also differ, yet the error expected here is the format error on the
        // confirm field.
        mPass.setText("abcdefg");
        mConfirm.setText("abc");
        mConfirmButton.performClick();
        assertEquals(mActivity.getString(R.string.wrongPasswordFormat), mConfirm.getError().toString());
    }
}
