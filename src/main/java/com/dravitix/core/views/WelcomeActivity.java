/*
 * Runs the welcome screen's social sign-in: a successful Google or Facebook login hands the
 * account's email to UserUtils.loginSocial, and server errors come back through
 * onLoginErrorReceived. Subclasses supply the layout, an optional Facebook button and a view
 * model, which is given the Google client only after onCreate has built it. D.sAccountType is the
 * shared state: a Google success sets it to GOOGLE, and failures or logouts set it back to PLAIN.
 * onStart reads it to try a silent Google sign-in. onActivityResult sends each result to
 * Facebook's callback manager, to the Google result parser, or to the logout path, depending on
 * the request code.
 */
package com.dravitix.core.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.gson.Gson;
import com.dravitix.core.App;
import com.dravitix.core.R;
import com.dravitix.core.helpers.D;
import com.dravitix.core.helpers.UserUtils;
import com.dravitix.core.helpers.Util;
import com.dravitix.core.helpers.WaitingDialog;
import com.dravitix.core.taxibroker.webservice.LoginResponseListener;
import com.dravitix.core.viewmodels.WelcomeViewModel;

import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 * Subclasses must call nothing before onCreate, because the Google client and the Facebook
 * callback are created there.
 */
public abstract class WelcomeActivity extends AppCompatActivity implements
        LoginResponseListener,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code for starting the map screen; generateViewId gives a value that differs from
     * other generated ids in this process, and onActivityResult compares against it to log out
     * when that screen is cancelled.
     */
    public static final int LAUNCH_MAP = View.generateViewId();
    private static final String TAG = WelcomeActivity.class.getSimpleName();
    private GoogleApiClient mGoogleApiClient;
    private CallbackManager mFacebookCallbackManager;

    /**
     * Receives Google results from three places: the immediate and the asynchronous silent sign-in
     * in onStart, and the sign-in intent in onActivityResult. A failure resets the account type to
     * PLAIN, so the next onStart won't retry silently; on success the waiting dialog stays up, and
     * onLoginErrorReceived dismisses it on an error.
     */
    public void onGoogleSignInResult(@Nullable GoogleSignInResult result) {
        if (result != null) {
            Log.d(TAG, "GoogleSignInResult: " + result.getStatus());
            if (!result.isSuccess()) {
                D.sAccountType = D.AccountType.PLAIN;
                Util.snackbar(WelcomeActivity.this, R.string.error_google_login);
            } else {
                GoogleSignInAccount acct = result.getSignInAccount();
                D.sAccountType = D.AccountType.GOOGLE;
                WaitingDialog.show(WelcomeActivity.this);

                UserUtils.loginSocial(App.CARGO, this, acct.getEmail());
            }
        } else {
            // A null result leaves the account type as it was, unlike the unsuccessful case above.
            Util.snackbar(WelcomeActivity.this, R.string.error_google_login);
            Log.e(TAG, "GoogleSignInResult: null");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs first, so the subclass's layout exists before its Facebook button is asked for
        // below.
        setContentView();

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleApiClient with access to GoogleSignIn.API and the options above.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // The callback manager exists only when the subclass has a Facebook button, which is why
        // onActivityResult checks it for null.
        if (getFacebookLoginButton() != null) {
            mFacebookCallbackManager = CallbackManager.Factory.create();
            getFacebookLoginButton().registerCallback(mFacebookCallbackManager, new OnFacebookLogin());
        }

        // Called only after the client is built, so the view model is never handed a null client.
        setViewModel(mGoogleApiClient);

        //if a log out is requested
        if (getIntent().getBooleanExtra("LOG_OUT", false)) {
            // Resetting here happens before onStart, so no silent Google sign-in is attempted
            // after a requested logout; the Facebook logout is skipped when its SDK was never
            // initialized.
            D.sAccountType = D.AccountType.PLAIN;
            if (FacebookSdk.isInitialized())
                LoginManager.getInstance().logOut();

            UserUtils.clearUser(this);
        }
    }

    public abstract void setViewModel(@NonNull GoogleApiClient googleApiClient);

    public abstract void setContentView();

    public abstract @Nullable
    LoginButton getFacebookLoginButton();

    @Override
    public void onStart() {
        super.onStart();

        // Only a previous Google login leads to a silent attempt; PLAIN skips it.
        if (D.AccountType.GOOGLE.equals(D.sAccountType)) {
            OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
            if (opr.isDone()) {
                // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
                // and the GoogleSignInResult will be available instantly.
                onGoogleSignInResult(opr.get());
            } else {
                // Otherwise wait for the silent sign-in to complete asynchronously.
                WaitingDialog.show(this);
                // The dialog shown above is dismissed before the result is handled, and a
                // successful result shows it again while the server login runs.
                opr.setResultCallback(googleSignInResult -> {
                    WaitingDialog.dismiss();
                    onGoogleSignInResult(googleSignInResult);
                });
            }
        }
    }

    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is offered to the Facebook manager first, then checked against the Google
        // and map request codes.
        if (mFacebookCallbackManager != null)
            mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the google sign in intent
        if (WelcomeViewModel.GOOGLE_LOGIN == requestCode) {
            onGoogleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(data));
        }

        //log out if the map screen was cancelled
        if (resultCode == RESULT_CANCELED && requestCode == LAUNCH_MAP) {
            // Cancelling the map screen logs out of the social account, but unlike the LOG_OUT
            // extra it does not clear the stored user.
            D.sAccountType = D.AccountType.PLAIN;
            if (FacebookSdk.isInitialized())
                LoginManager.getInstance().logOut();
        }
    }

    @Override
    public void onLoginErrorReceived(int responseCode) {
        WaitingDialog.dismiss();
        // A 404 is shown as a lost connection; any other code is formatted into the
        // unable_to_login message, so a 500 appears with 500 in the text.
        switch (responseCode) {
            case HttpURLConnection.HTTP_NOT_FOUND: {
                Util.snackbar(WelcomeActivity.this, R.string.no_internet_connection);
                Log.e(TAG, "Unhandled responseCode: " + responseCode);
                break;
            }
            default: {
                Util.snackbar(this,
                        getString(R.string.unable_to_login, responseCode));
                Log.e(TAG, "Unhandled responseCode: " + responseCode);
            }
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Failures of the auto-managed Google client arrive here and are only logged.
        Log.e(TAG, "onConnectionFailed:" + connectionResult);
    }

    /**
     * Forwards a click from another view to the Facebook button, so the registered Facebook
     * callback handles the outcome.
     */
    public void loginWithFacebook(View view) {
        getFacebookLoginButton().performClick();
    }

    /**
     * Registered in onCreate; on success it fetches the user's profile from the Graph API and logs
     * in to the server with that email.
     */
    private class OnFacebookLogin implements FacebookCallback<LoginResult> {
        @Override
        public void onSuccess(LoginResult loginResult) {
            // The callback runs when the asynchronous request finishes; the access token is used
            // only to read the profile.
            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (JSONObject object, GraphResponse response) -> {
                Log.i(TAG, response.toString());
                // A failed profile request gives no object.
                if (object == null) {
                    WaitingDialog.dismiss();
                    Util.snackbar(WelcomeActivity.this, R.string.login_failed);
                    return;
                }
                // Gson fills Response's fields by matching JSON keys, so a profile without an
                // email leaves profile.email null.
                Response profile = (new Gson()).fromJson(object.toString(), Response.class);
                WaitingDialog.dismiss();
                UserUtils.loginSocial(App.CARGO, WelcomeActivity.this, profile.email);
            });
            // Requests only the two fields that Response declares.
            Bundle parameters = new Bundle();
            parameters.putString("fields", "name,email");
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onCancel() {
            Util.snackbar(WelcomeActivity.this, R.string.logging_canceled);
        }

        @Override
        public void onError(FacebookException e) {
            e.printStackTrace();
            Util.snackbar(WelcomeActivity.this, R.string.login_failed);
        }

        /**
         * Field names must match the Graph API keys requested above for Gson to fill them.
         */
        class Response {
            public String name, email;
        }
    }
}
