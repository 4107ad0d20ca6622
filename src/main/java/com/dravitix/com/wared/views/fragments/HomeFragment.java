/*
 * Inflates the home layout with data binding and binds a HomeFViewModel that receives both the
 * host activity and the whole binding, keeping both in fields for as long as the fragment lives.
 */
package com.dravitix.com.wared.views.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.FragmentHomeBinding;
import com.dravitix.com.wared.viewmodels.HomeFViewModel;

public class HomeFragment extends Fragment  {


    private FragmentHomeBinding mBinding;
    private HomeFViewModel mHomeFViewModel;


    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        View view = mBinding.getRoot();

        // The view model takes the binding itself, so it must be created after inflation;
        // setHomeFVM then exposes it to the layout's expressions.
        mHomeFViewModel = new HomeFViewModel(getActivity(), mBinding);
        mBinding.setHomeFVM(mHomeFViewModel);

        return view;
    }

}
