/*
 * Inflates the activation step layout and binds it, as the f3M variable, to the view model its
 * host RegisterActivity hands out.
 */
package com.dravitix.com.wared.views.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.FragmentRegisterActivationBinding;
import com.dravitix.com.wared.views.activities.RegisterActivity;

public class RegisterActivationFragment extends Fragment {

    FragmentRegisterActivationBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_activation, container, false);
        final View v = mBinding.getRoot();
        // The host must be a RegisterActivity or the cast throws; the view model comes from the
        // activity rather than being made here, so this fragment keeps no state beyond the
        // binding.
        mBinding.setF3M(((RegisterActivity)getActivity()).getRegisterViewModel());
        return v;
    }

}
