/*
 * Inflates the name step layout and binds it, as the f2M variable, to the view model its host
 * RegisterActivity hands out.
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
import com.dravitix.com.wared.databinding.FragmentRegisterNameBinding;
import com.dravitix.com.wared.views.activities.RegisterActivity;

public class RegisterNameFragment extends Fragment {

    FragmentRegisterNameBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_name, container, false);
        final View v = mBinding.getRoot();
        // The host must be a RegisterActivity or the cast throws; the view model is taken from the
        // activity, so this fragment holds only the binding.
        mBinding.setF2M(((RegisterActivity) getActivity()).getRegisterViewModel());
        return v;
    }
}
