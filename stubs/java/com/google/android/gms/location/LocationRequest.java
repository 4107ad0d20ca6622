// Stand-in for com.google.android.gms.location.LocationRequest (Google Play services client).
// The fused stand-in takes fixes as the device's LocationManager reports them: the fastest
// interval and the smallest displacement filter them; interval and priority tune the pace and
// power of the device's own location hardware, which the stand-in does not drive.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long mFastestInterval;
    float mSmallestDisplacement;

    public LocationRequest setInterval(long millis) {
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        mFastestInterval = millis;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        mSmallestDisplacement = meters;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }
}
