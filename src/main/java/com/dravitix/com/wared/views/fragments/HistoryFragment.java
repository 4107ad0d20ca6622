/*
 * Inflates the history layout through data binding and binds a new HistoryViewModel built from the
 * fragment, its host activity and the layout's historyList view.
 */
package com.dravitix.com.wared.views.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.FragmentHistoryBinding;
import com.dravitix.com.wared.viewmodels.HistoryViewModel;

public class HistoryFragment extends Fragment {


    public HistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentHistoryBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false);
        // Built after inflation because it needs binding.historyList; a fresh view model is made
        // each time the view is recreated.
        binding.setHistory(new HistoryViewModel(this, getActivity(), binding.historyList));

        return binding.getRoot();
    }
}
