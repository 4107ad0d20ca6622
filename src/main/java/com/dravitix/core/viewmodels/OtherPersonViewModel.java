/*
 * Supplies bound fields for a screen about the other party of a trip: route addresses and car
 * details from D, and the other person's photo, name, id and rating from D.sOther, with empty or
 * zero defaults while it is null. Construction starts a distance request between D's origin and
 * destination. On success the traffic-aware duration is stored and timeToReachClient is notified;
 * on failure it is only logged and the time stays at zero minutes. Subclasses name the activity
 * opened to cancel.
 */
package com.dravitix.core.viewmodels;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.dravitix.core.BR;
import com.dravitix.core.R;
import com.dravitix.core.helpers.D;
import com.dravitix.core.helpers.Util;
import com.dravitix.core.map.helpers.LocUtils;
import com.dravitix.core.map.interfaces.DirectionApiCallBack;
import com.dravitix.core.map.models.DistanceUtils;
import com.dravitix.core.models.Request;

import java.util.Locale;

public abstract class OtherPersonViewModel extends BaseObservable {
    /**
     * generateViewId keeps this request code distinct from other generated ids in the process.
     */
    public static final int CANCEL_REQUEST_CODE = View.generateViewId();

    private final Activity mActivity;
    private final Request mRequest;

    /**
     * In seconds; zero until the distance request succeeds.
     */
    private long mEstimatedDuration = 0;

    public OtherPersonViewModel(Activity activity, Request request) {
        mRequest = request;
        mActivity = activity;
        // D's origin and destination positions are read now, so they must be set before
        // construction.
        getEstimatedTime();
    }

    public String getStartAddress() {
        return D.sOrigin.getAddress();
    }

    public String getEndAddress() {
        return D.sDestination.getAddress();
    }

    /**
     * Notifying timeToReachClient makes bound views re-read getTimeToReachClient with the new
     * value.
     */
    private void setEstimatedDuration(long duration) {
        this.mEstimatedDuration = duration;
        notifyPropertyChanged(BR.timeToReachClient);
    }

    private void getEstimatedTime() {
        DistanceUtils.getEstimatedDistanceAndDuration(new DirectionApiCallBack() {
            @Override
            public void onSuccess(long distanceInMeter, long durationInSeconds, long trafficAwareDurationInSeconds) {
                setEstimatedDuration(trafficAwareDurationInSeconds);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.e("DistanceUtils Failed  ", throwable.toString());
            }
        }, new String[]{LocUtils.toApiStringFormat(D.sOrigin.getPosition())},
                new String[]{LocUtils.toApiStringFormat(D.sDestination.getPosition())});
    }


    @Bindable
    public String getTimeToReachClient() {
        // Integer division floors the minutes: 150 seconds gives "2 Minutes", and anything under
        // 60 gives "0 Minutes".
        return String.format(Locale.CANADA, "%d Minutes", mEstimatedDuration / 60);
    }

    public abstract Class getCancelActivityClass();

    public void onCancelClick(View view) {
        Util.startActivityForResult(mActivity, getCancelActivityClass(), CANCEL_REQUEST_CODE);
    }

    public void onCallClick(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Like the getters below, an other party not yet loaded gives "", so the dialer opens empty.
        intent.setData(Uri.parse("tel:" + (D.sOther == null ? "" : D.sOther.getPhone())));
        mActivity.startActivity(intent);
    }

    @Bindable
    public String getPhoto() {
        return D.sOther == null ? "" : D.sOther.getImage();
    }

    @Bindable
    public CharSequence getStatus() {
        // Returns the arrived text whatever the request's stage.
        return mActivity.getString(R.string.driver_status_arrived);
    }

    @Bindable
    public String getId() {
        return D.sOther == null ? "" : D.sOther.getId();
    }

    @Bindable
    public String getCarModel() {
        return D.sCar.getCarManufacturer();
    }

    @Bindable
    public String getName() {
        return D.sOther == null ? "" : D.sOther.getName();
    }

    @Bindable
    public String getCarRegistration() {
        return D.sCar.getCarRegistrationNumber();
    }

    @Bindable
    public float getRating() {
        // A missing other party shows a rating of 0.
        return D.sOther == null ? 0.f : D.sOther.getRating();
    }

    // Fixed placeholder value
    @Bindable
    public String getEta() {
        return "eta";
    }

    // Fixed placeholder value
    @Bindable
    public String getAge() {
        return "63";
    }
}
