/*
 * Shows the forgotten-password screen: it inflates the layout through data binding, attaches a
 * ForgetPasswordActivityViewModel built with this activity, and makes the layout's toolbar the
 * action bar.
 */
package com.dravitix.com.wared.views.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.ActivityForgetPasswordBinding;
import com.dravitix.com.wared.viewmodels.ForgetPasswordActivityViewModel;

public class ForgetPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

     ActivityForgetPasswordBinding binding=  DataBindingUtil.setContentView(this,R.layout.activity_forget_password);
     // The view model is given this activity.
     binding.setVm(new ForgetPasswordActivityViewModel(this));
        setSupportActionBar(binding.toolbar3);
    }
}
