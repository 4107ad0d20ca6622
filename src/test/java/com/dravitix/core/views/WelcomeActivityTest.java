/*
 * A Robolectric test that a Google sign-in carries into the next start of the welcome screen and
 * is dropped when the map it launched comes back cancelled. Welcome subclasses WelcomeActivity
 * with a blank content view, no view model and no Facebook button. It keeps the last login answer
 * in mStatus, so the test can wait for it.
 */
package com.dravitix.core.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dravitix.com.wared.views.activities.Harness;
import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.viewmodels.WelcomeViewModel;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends Harness {

    @Test
    public void googleSessionIsKeptForTheNextStart() throws Exception {
        // The account gets an email through the profile update, so that a Google result carrying
        // that email can match it.
        String token = mBackend.addUser("966556000001", "secret1", "Huda", true);
        TaxiBroker.getService(App.CARGO).updateUserProfileData(text(token), text(""),
                text("huda@example.com"), text(""), text(""), text("")).execute();
        // Starting from PLAIN, so that the GOOGLE check shows the login changed it.
        D.sAccountType = D.AccountType.PLAIN;

        Welcome first = Robolectric.buildActivity(Welcome.class).setup().get();
        // The Google result is fed straight to onActivityResult, carrying only the email extra.
        first.onActivityResult(WelcomeViewModel.GOOGLE_LOGIN, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignInApi.EXTRA_EMAIL, "huda@example.com"));
        waitFor(() -> first.mStatus != null);
        assertEquals(D.AccountType.GOOGLE, D.sAccountType);

        // A second Welcome must log in without any result fed to it, from what the first one kept,
        // and reach LOGGED_IN with the account's name.
        Welcome again = Robolectric.buildActivity(Welcome.class).setup().get();
        waitFor(() -> again.mStatus != null);
        assertEquals(D.AccountStatus.LOGGED_IN, again.mStatus);
        assertEquals("Huda", D.sSelf.getName());

        // A cancelled map result sets the account type back to PLAIN.
        again.onActivityResult(WelcomeActivity.LAUNCH_MAP, Activity.RESULT_CANCELED, null);
        assertEquals(D.AccountType.PLAIN, D.sAccountType);
    }

    /** An app's welcome screen, keeping what login answered. */
    public static class Welcome extends WelcomeActivity {

        /**
         * Null until onLoginResponseReceived runs; the test polls it to know that login has
         * answered.
         */
        D.AccountStatus mStatus;

        @Override
        public void setContentView() {
            // A blank View as content, so no layout of the app is inflated.
            setContentView(new View(this));
        }

        @Override
        public void setViewModel(GoogleApiClient googleApiClient) {
        }

        @Override
        public LoginButton getFacebookLoginButton() {
            return null;
        }

        @Override
        public void onLoginResponseReceived(D.AccountStatus response) {
            mStatus = response;
        }
    }

    private static RequestBody text(String value) {
        // Wraps a string as a text/plain request body, the form updateUserProfileData takes its
        // fields in.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
