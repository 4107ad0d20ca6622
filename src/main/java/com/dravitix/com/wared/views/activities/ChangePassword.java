/*
 * Shows the change-password screen: it inflates the layout through data binding and gives the
 * binding a ChangePasswordViewModel built with this activity, which then drives the screen.
 */
package com.dravitix.com.wared.views.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.ActivityChangePasswordBinding;
import com.dravitix.com.wared.viewmodels.ChangePasswordViewModel;

public class ChangePassword extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityChangePasswordBinding changePasswordBinding= DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        // The view model is given this activity as its context.
        changePasswordBinding.setChangePassword(new ChangePasswordViewModel(this));
    }
}
