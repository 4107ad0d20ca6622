/*
 * Shows the profile layout bound to the view model its HomeActivity host supplies, and opens the
 * ChangePassword screen when the change_password view is tapped.
 */
package com.dravitix.com.wared.views.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.FragmentProBinding;
import com.dravitix.com.wared.viewmodels.ProfileFragmentVM;
import com.dravitix.com.wared.views.activities.ChangePassword;
import com.dravitix.com.wared.views.activities.HomeActivity;

public class ProfileFragment extends Fragment {

    private FragmentProBinding mBinding;
    private ProfileFragmentVM mProfileFragmentVM;

    public ProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_pro, container, false);
        View view = mBinding.getRoot();

        // The cast needs the fragment to be attached to a HomeActivity; any other host throws
        // ClassCastException.
        HomeActivity home = (HomeActivity) getActivity();

        mProfileFragmentVM = new ProfileFragmentVM(getActivity());
        mBinding.setProfileVM(mProfileFragmentVM);

        // This second assignment decides what the layout shows: whatever home.getViewModel()
        // returns replaces the view model created just above.
        mProfileFragmentVM = home.getViewModel();
        mBinding.setProfileVM(mProfileFragmentVM);

        // Each tap starts ChangePassword as a new activity from the host.
        view.findViewById(R.id.change_password).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), ChangePassword.class)));
        return view;
    }





}
