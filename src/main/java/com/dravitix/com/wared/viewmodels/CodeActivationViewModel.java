/*
 * Sets up the activation pop-up: the constructor builds an ActivationAdapter from the context, the
 * binding's viewPager and the dialog, installs it on that pager and opens the first page, keeping
 * the binding and adapter in fields.
 */
package com.dravitix.com.wared.viewmodels;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.BaseObservable;

import com.dravitix.com.wared.adapters.ActivationAdapter;
import com.dravitix.com.wared.databinding.ActivityPopUpDailogActivationBinding;

public class CodeActivationViewModel extends BaseObservable {
    private Context context;
    private ActivityPopUpDailogActivationBinding mBinding;
    ActivationAdapter adapter;

    public CodeActivationViewModel(Context context, ActivityPopUpDailogActivationBinding binding, AlertDialog dialog) {
        this.context = context;
        this.mBinding = binding;
        adapter = new ActivationAdapter(this.context,mBinding.viewPager,dialog);
        mBinding.viewPager.setAdapter(adapter);

        mBinding.viewPager.setCurrentItem(0);

    }
}
