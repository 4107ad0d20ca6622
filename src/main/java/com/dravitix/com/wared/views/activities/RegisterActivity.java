/*
 * Hosts the registration screen. The layout is inflated through data binding, and a
 * RegisterViewModel is built from the binding, the activity and the fragment manager. The view
 * model is exposed to both the layout and callers.
 */
package com.dravitix.com.wared.views.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.ActivityRegisterBinding;
import com.dravitix.com.wared.viewmodels.RegisterViewModel;

public class RegisterActivity extends AppCompatActivity {

    ActivityRegisterBinding mBinding;
    public RegisterViewModel registerViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this , R.layout.activity_register);
        registerViewModel = new RegisterViewModel(mBinding , this , getSupportFragmentManager() );
        mBinding.setRegModel(registerViewModel);

        // The listener consumes every touch, so the user cannot swipe between pages; pages change
        // only from code.
        mBinding.viewPager.setOnTouchListener((v, event) -> true);
        setSupportActionBar(mBinding.toolbar);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public RegisterViewModel getRegisterViewModel() {
        return registerViewModel;
    }

}
