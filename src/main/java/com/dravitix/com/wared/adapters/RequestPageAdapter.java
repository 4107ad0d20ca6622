/*
 * Builds the three pages of a trip request pager, inflating one data-bound layout per position and
 * giving each page its view model. The waiting and no-car pages get fresh view models each time
 * they are built. The trip details page shares one view model that setTrip creates or updates.
 * setTrip also pushes that view model into the details binding when the page already exists, so a
 * trip set before or after the page is built ends up shown either way.
 */
package com.dravitix.com.wared.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravitix.com.wared.databinding.NotAvailableLayoutBinding;
import com.dravitix.com.wared.databinding.RequestDetailsBinding;
import com.dravitix.com.wared.databinding.WaittingRequestBinding;
import com.dravitix.com.wared.viewmodels.LoadingViewModel;
import com.dravitix.com.wared.viewmodels.RequestDetailsViewModel;
import com.dravitix.com.wared.viewmodels.WaredNotAvailableViewModel;
import com.dravitix.core.taxibroker.sockets.models.Trip;

/**
 * RequestActivity's three pages: 0 waiting for a driver, 1 the accepted trip, 2 no cars available.
 */
public class RequestPageAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Kept from the last inflation of page 1 so setTrip can rebind it; it stays null until that
     * page is first built.
     */
    private RequestDetailsBinding mDetailsBinding;
    /**
     * Made when the first trip arrives; until then the details page binds nothing, because the
     * view model reads its trip without a null check.
     */
    private RequestDetailsViewModel mDetails;

    public RequestPageAdapter(Context context) {
        mContext = context;
    }

    public void setTrip(Trip trip) {
        if (mDetails == null) {
            // The context must be an Activity here, or the cast throws.
            mDetails = new RequestDetailsViewModel((Activity) mContext, trip);
        } else {
            mDetails.setTrip(trip);
        }
        if (mDetailsBinding != null) {
            mDetailsBinding.setDetails(mDetails);
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its root view, which instantiateItem returns as the page object.
        return object == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        if (position == 0) {
            WaittingRequestBinding binding = WaittingRequestBinding.inflate(inflater, container, false);
            binding.setWaitingRequest(new LoadingViewModel());
            view = binding.getRoot();
        } else if (position == 1) {
            mDetailsBinding = RequestDetailsBinding.inflate(inflater, container, false);
            // mDetails may still be null here; setTrip binds it once a trip arrives.
            mDetailsBinding.setDetails(mDetails);
            view = mDetailsBinding.getRoot();
        } else {
            NotAvailableLayoutBinding binding = NotAvailableLayoutBinding.inflate(inflater, container, false);
            binding.setNotAvailable(new WaredNotAvailableViewModel());
            view = binding.getRoot();
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
