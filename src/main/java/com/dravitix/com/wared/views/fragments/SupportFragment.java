/*
 * Shows the support layout bound to a SupportViewModel built from the host activity and the pager
 * view held in HomeActivity's own binding.
 */
package com.dravitix.com.wared.views.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.FragmentSupportBinding;
import com.dravitix.com.wared.viewmodels.SupportViewModel;
import com.dravitix.com.wared.views.activities.HomeActivity;

public class SupportFragment extends Fragment {

    private FragmentSupportBinding mBinding;
    private SupportViewModel mSupportViewModel;

    public SupportFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_support, container, false);
        View view = mBinding.getRoot();

        // Requires a HomeActivity host; any other activity makes this cast throw
        // ClassCastException.
        HomeActivity home = (HomeActivity) getActivity();
        // Passing home.getBinding().pager gives the view model the host's pager view, which comes
        // from the activity's layout rather than this fragment's.
        mSupportViewModel = new SupportViewModel(getActivity(), home.getBinding().pager);
        mBinding.setSupport(mSupportViewModel);

        return view;
    }


}
