/*
 * Signs the user in with a mobile number and password on top of WelcomeActivity, supplying its
 * layout and an inner LoginViewModel through the overridden hooks. The view model keeps a
 * remember-me flag in D.sRemeberMe, toggled by a checkbox and reset when the view model is built.
 * A login response opens HomeActivity, shows a message, or opens an activation-code dialog. A
 * session restored with remember-me on skips the form and goes straight to HomeActivity.
 */
package com.dravitix.com.wared.views.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.dravitix.com.wared.BR;
import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.ActivityLoginBinding;
import com.dravitix.com.wared.databinding.ActivityPopUpDailogActivationBinding;
import com.dravitix.com.wared.viewmodels.CodeActivationViewModel;
import com.dravitix.com.wared.viewmodels.ForgotPasswordVM;
import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.helpers.UserUtils;
import com.dravitix.core.helpers.Util;
import com.dravitix.core.helpers.WaitingDialog;
import com.dravitix.core.viewmodels.WelcomeViewModel;
import com.dravitix.core.views.WelcomeActivity;

import java.util.Locale;

public class LoginActivity extends WelcomeActivity {

    ActivityLoginBinding mBinding;

    @Override
    public void setContentView() {
        // The binding is kept because onCreate and setViewModel read it afterwards.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

    @Override
    public void setViewModel(GoogleApiClient googleApiClient) {
        // Builds the inner LoginViewModel bound to this activity.
        mBinding.setLoginVM(new LoginViewModel(this));
    }

    @Override
    public LoginButton getFacebookLoginButton() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before the base onCreate builds the view model, which turns remember-me off.
        boolean rememberMe = D.sRemeberMe;
        super.onCreate(savedInstanceState);
        setSupportActionBar(mBinding.toolbar2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Right-aligns the password field when the device language's display name is Arabic.
        if(Locale.getDefault().getDisplayLanguage().equals("العربية")) {
            mBinding.etPassword.setGravity(Gravity.RIGHT);
        }
        // A remembered session restored at start (and not logged out by the base onCreate) goes
        // on to Home as a login does, keeping remember-me on.
        if (rememberMe && D.sAccountStatus == D.AccountStatus.LOGGED_IN) {
            D.sRemeberMe = true;
            Util.startActivity(this, HomeActivity.class);
        }
    }

    @Override
    public void onLoginResponseReceived(D.AccountStatus response) {
        // On LOGGED_IN the user is saved, then UserUtils.waredClearUser is called when remember-me
        // is off, and then HomeActivity opens.
        switch (response) {
            case LOGGED_IN:
                UserUtils.saveUser(this);
                if(!D.sRemeberMe) UserUtils.waredClearUser(this);
                Util.startActivity(this, HomeActivity.class);
                break;
            case NOT_REGISTERED:
                Util.snackbar(this, R.string.not_registed_msg);
                break;
            case NOT_ACTIVATED:
                showActivationDialog();
                break;
            default:
                // Any other status shows the generic failure message.
                Util.snackbar(this, R.string.login_failed);
        }
        // Runs after every branch, so the waiting dialog closes whatever the outcome.
        WaitingDialog.dismiss();
    }

    /**
     * The dialog is created before its view model, because the view model is given both the
     * binding and the dialog.
     */
    private void showActivationDialog() {
        ActivityPopUpDailogActivationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_pop_up_dailog_activation, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert).setView(binding.getRoot()).create();
        binding.setCodeActivationViewModel(new CodeActivationViewModel(this, binding, dialog));
        dialog.show();
    }

    /**
     * An inner class rather than a static one, so login can pass the enclosing LoginActivity to
     * UserUtils.
     */
    public class LoginViewModel extends WelcomeViewModel{
        Activity mActivity;
        ForgotPasswordVM mFPVM;

        public LoginViewModel(AppCompatActivity activity) {
            super(activity, null);
            mActivity = activity;
            mFPVM = new ForgotPasswordVM(activity);
            D.sRemeberMe = false;
        }

        @Bindable
        public Drawable getRemember() {
            // Returns the checked icon when remember-me is on and the empty box otherwise.
            return (D.sRemeberMe) ? ContextCompat.getDrawable(mActivity, R.drawable.ic_check_box_sign_in) : ContextCompat.getDrawable(mActivity, R.drawable.ic_check_box_empty);
        }

        public void onCheckClick(final View view) {
            D.sRemeberMe= !D.sRemeberMe;
            // Notifies the remember property, so the checkbox icon redraws.
            notifyPropertyChanged(BR.remember);
        }

        @Override
        public Class getRegisterActivityClass() {
            return RegisterActivity.class;
        }
        @Override
        public Class getEnterMobileNumberActivityClass() {
            return null;
        }

        @Override
        public void onForgetPasswordClick(View view) {
            mFPVM.dialogForgetPassword().show();
        }

        @Override
        public void login(String mobile, String pass) {
            // Signs in under App.WARED with the entered mobile number and password.
            UserUtils.login(App.WARED, LoginActivity.this, mobile, pass);
        }
    }
}
