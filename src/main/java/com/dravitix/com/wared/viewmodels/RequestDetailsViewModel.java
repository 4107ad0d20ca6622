/*
 * Backs a trip details screen for the driver of a trip. The bindable getters read the driver's
 * image and name and the trip's time and cost from the current Trip, plus the address from
 * D.sSelf. setTrip replaces the trip, and notifyChange refreshes every bound field. The click
 * handlers dial the driver, cancel the trip over the socket and go home, or open the follow map.
 */
package com.dravitix.com.wared.viewmodels;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.net.Uri;
import android.view.View;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.views.activities.FollowMapActivity;
import com.dravitix.com.wared.views.activities.HomeActivity;
import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.taxibroker.sockets.TaxiBrokerSocket;
import com.dravitix.core.taxibroker.sockets.models.Trip;
import com.dravitix.core.taxibroker.sockets.models.TripResponse;
import com.dravitix.core.taxibroker.sockets.models.UserId;

import java.text.DateFormat;
import java.util.Date;

public class RequestDetailsViewModel extends BaseObservable {

    private Activity mContext;

    private Trip mTrip;

    private TaxiBrokerSocket mSocket;

    public RequestDetailsViewModel(Activity context, Trip trip) {
        this.mContext = context;
        mTrip = trip;

        // The socket is fetched once, keyed by D.sSelf's id, and is used only to send the
        // cancellation.
        mSocket = TaxiBrokerSocket.getInstance(App.WARED.userSocket, new UserId(D.sSelf.getId()));
    }

    public void setTrip(Trip trip) {
        mTrip = trip;
        notifyChange();
    }


    @Bindable
    public String getImage() {
        return mTrip.driverUserImage;
    }

    @Bindable
    public String getName() {
        return mTrip.driverName;
    }

    @Bindable
    public String getStartTime() {
        // Formats the current time in the default locale each time it is bound; nothing here comes
        // from the trip.
        return DateFormat.getDateTimeInstance().format(new Date());
    }

    @Bindable
    public String getRequestTime() {
        // Example: a time of 5.0 gives "5.0 " followed by the minutes string, because
        // Double.toString always keeps the decimal part.
        return Double.toString(mTrip.time) + " " + mContext.getString(R.string.minutes);
    }

    @Bindable
    public String getAddress() {
        return D.sSelf.getAddress();
    }

    @Bindable
    public String getCost() {
        // Example: a cost of 20 gives the cost label, then "20", then the currency label, with no
        // spaces added.
        return mContext.getString(R.string.cost_label) + Integer.toString(mTrip.cost) + mContext.getString(R.string.currency_label);
    }

    public void onCallClick(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mTrip.driverPhone));
        mContext.startActivity(intent);
    }

    public void onCancelClick(View view) {
        // Sends D.sTripId, not an id from mTrip, with the action "cancel", and opens HomeActivity
        // without waiting for a reply.
        mSocket.sendTripResponse(new TripResponse(D.sTripId, "cancel"));
        mContext.startActivity(new Intent(mContext, HomeActivity.class));
    }

    public void onMapClicked(View view) {
        mContext.startActivity(
                new Intent(mContext, FollowMapActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        );
    }
}
