/*
 * Base view model for a welcome screen offering registration, Google sign-in and phone/password
 * login. Registration opens the activity class a subclass supplies. Google sign-in starts the
 * sign-in intent for the given GoogleApiClient with GOOGLE_LOGIN as the request code, which the
 * activity's result handling must match. Login checks that neither field is empty, records the
 * phone on D.sSelf, shows a waiting dialog and hands the credentials to the subclass's login.
 */
package com.dravitix.core.viewmodels;

import android.databinding.BaseObservable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.dravitix.core.R;
import com.dravitix.core.helpers.D;
import com.dravitix.core.helpers.Util;
import com.dravitix.core.helpers.WaitingDialog;

public abstract class WelcomeViewModel extends BaseObservable {

    /**
     * Generated once when the class loads by View.generateViewId, so results must be compared
     * against this constant and not a fixed number.
     */
    public final static int GOOGLE_LOGIN = View.generateViewId();

    private final AppCompatActivity mActivity;
    private final GoogleApiClient mClient;

    public WelcomeViewModel(AppCompatActivity activity, GoogleApiClient client) {
        mActivity = activity;
        mClient = client;
    }

    public void onRegisterClick(View view) {
        Util.startActivity(mActivity, getRegisterActivityClass());
    }

    public void onGoogleLoginClick(View view) {
        mActivity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mClient), GOOGLE_LOGIN);
    }

    public void onLoginClick(View v, EditText mobileTextView, EditText passTextView) {

        String phone = mobileTextView.getText().toString();
        String pass = passTextView.getText().toString();
        // Both fields are checked before deciding, so each empty field gets its own error in a
        // single click.
        boolean isValid = true;
        if (phone.isEmpty()) {
            mobileTextView.setError(mActivity.getString(R.string.emptyField));
            isValid = false;
        }
        if (pass.isEmpty()) {
            passTextView.setError(mActivity.getString(R.string.emptyField));
            isValid = false;
        }
        if (isValid) {
            D.sSelf.setPhone(phone);
            // The waiting dialog is shown only when login runs; its reply dismisses it.
            WaitingDialog.show(mActivity);
            login(phone, pass);
        }
    }

    public abstract void login(String phone, String password);

    public abstract void onForgetPasswordClick(View v);

    public abstract Class getRegisterActivityClass();

    public abstract Class getEnterMobileNumberActivityClass();
}
