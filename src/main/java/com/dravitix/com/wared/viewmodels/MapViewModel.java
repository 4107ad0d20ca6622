/*
 * Drives the map screen with a click listener that opens RequestActivity from the stored context.
 */
package com.dravitix.com.wared.viewmodels;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.view.View;

import com.dravitix.com.wared.views.activities.RequestActivity;

public class MapViewModel extends BaseObservable {

    private Context mContext;

    public MapViewModel(Context context) {
        mContext = context;
    }

    public View.OnClickListener onRequestClick() {

        // The clicked view is ignored, so any view with this listener starts the request screen.
        return v -> {
            mContext.startActivity(new Intent(mContext, RequestActivity.class));
        };
    }
}
