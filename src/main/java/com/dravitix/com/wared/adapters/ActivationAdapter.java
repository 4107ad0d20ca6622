/*
 * Supplies the two pages of an activation dialog. Position 0 inflates alert_show_phone bound to an
 * ActivationDialogViewModel, and every other position inflates alert_activation_code bound to an
 * ActivationCodeAlertDialog. Both pages get the ViewPager and AlertDialog given to the
 * constructor. Each page's root view is also the key object the pager tracks for it.
 */
package com.dravitix.com.wared.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.AlertActivationCodeBinding;
import com.dravitix.com.wared.databinding.AlertShowPhoneBinding;
import com.dravitix.core.viewmodels.ActivationCodeAlertDialog;
import com.dravitix.core.viewmodels.ActivationDialogViewModel;

public class ActivationAdapter extends PagerAdapter {


    private Context context;
    private LayoutInflater layoutInflater;
    private final ViewPager mViewPager;
    private final AlertDialog mDialog;

    public ActivationAdapter(Context context, ViewPager pager,AlertDialog dialog) {

        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        mViewPager = pager;
        mDialog = dialog;
    }

    @Override
    public int getCount() {
        // Fixed at two, so the pager only asks for positions 0 and 1; position 1 takes the else
        // branch in instantiateItem.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A plain identity check is enough because instantiateItem returns the page's root view as
        // its key.
        return (object == view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View viewWidget = null;

        if (position == 0) {
            // Inflated without a parent because container.addView below attaches it. A new view
            // model is built each time the page is instantiated.
            AlertShowPhoneBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.alert_show_phone, null, false);
            binding.setPager(mViewPager);
            binding.setVm(new ActivationDialogViewModel(mDialog, context));
            viewWidget = binding.getRoot();
        } else {
            AlertActivationCodeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.alert_activation_code, null, false);
            binding.setViewpager(mViewPager);
            binding.setMv(new ActivationCodeAlertDialog(mDialog, context));
            viewWidget = binding.getRoot();
        }
        container.addView(viewWidget);
        return viewWidget;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
