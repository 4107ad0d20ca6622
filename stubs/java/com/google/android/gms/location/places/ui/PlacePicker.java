// Stand-in for com.google.android.gms.location.places.ui.PlacePicker (Google Play services client).
// The picker is a screen of Play services; here the intent names its action, and the place comes
// back in the result intent as the extras below.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlacePicker {

    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";
    public static final String EXTRA_ADDRESS = "address";

    /** Null when the result carries no place. */
    public static Place getPlace(Context context, Intent data) {
        if (!data.hasExtra(EXTRA_LATITUDE)) {
            return null;
        }
        return new Place(new LatLng(data.getDoubleExtra(EXTRA_LATITUDE, 0), data.getDoubleExtra(EXTRA_LONGITUDE, 0)),
                data.getStringExtra(EXTRA_ADDRESS));
    }

    public static class IntentBuilder {

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            // This never throws, unlike Play services, which throws these when Play services is
            // missing or must be repaired.
            return new Intent(ACTION_PICK_PLACE);
        }
    }
}
