/*
 * Extends IssueViewModel with a spinner adapter that starts empty and is returned unchanged by
 * getSpinnerAdapter.
 */
package com.dravitix.core.viewmodels;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.dravitix.core.R;
import com.dravitix.core.models.Issue;

public class ComplaintViewModel extends IssueViewModel {
    private final Activity mActivity;
    private final SpinnerAdapter mAdapter;

    public ComplaintViewModel(@NonNull Activity activity, @NonNull Issue issue) {
        super(activity, issue);

        mActivity = activity;
        // Built once here with no items, and nothing in this class adds items to it.
        mAdapter = new ArrayAdapter<>(activity,
                R.layout.com_facebook_activity_layout);
    }

    public SpinnerAdapter getSpinnerAdapter() {

        return mAdapter;
    }
}
