// Stand-in for com.google.android.gms.location.places.Place (Google Play services client): a place
// the user picked.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public class Place {

    private final LatLng mLatLng;
    private final CharSequence mAddress;

    public Place(LatLng latLng, CharSequence address) {
        mLatLng = latLng;
        mAddress = address;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public CharSequence getAddress() {
        return mAddress;
    }
}
