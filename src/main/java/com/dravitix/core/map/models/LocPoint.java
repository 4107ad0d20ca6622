/*
 * Holds one map point: an address string plus MarkerOptions with its position, icon and
 * visibility. It shows them as a GoogleMap marker once both a map and a position are known. Each
 * change is written to the options first, so a marker created later starts with it, and then
 * posted to the main looper for any live marker. Only the address and options go into a Parcel; a
 * restored point needs setMap before it is drawn again.
 */
package com.dravitix.core.map.models;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.GeocodingApi;
import com.google.maps.PendingResult;
import com.google.maps.model.GeocodingResult;
import com.dravitix.core.R;
import com.dravitix.core.helpers.D;
import com.dravitix.core.helpers.Util;
import com.dravitix.core.map.helpers.LocUtils;
import com.dravitix.core.map.helpers.MarkerUtils;

public class LocPoint implements Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them: address, then marker options.
     */
    public static final Creator<LocPoint> CREATOR = new Creator<LocPoint>() {
        @Override
        public LocPoint createFromParcel(Parcel in) {
            return new LocPoint(in);
        }

        @Override
        public LocPoint[] newArray(int size) {
            return new LocPoint[size];
        }
    };
    private String mAddress = "";
    private MarkerOptions mMarkerOptions = new MarkerOptions();
    private transient ObjectAnimator mAnimator;
    private transient GoogleMap mMap;
    private transient Marker mMarker;

    public LocPoint() {
    }

    private LocPoint(Parcel in) {
        mAddress = in.readString();
        mMarkerOptions = in.readParcelable(MarkerOptions.class.getClassLoader());
    }

    public LocPoint(GoogleMap map) {
        setMap(map);
    }

    @NonNull
    public String getAddress() {
        return mAddress;
    }

    private void setAddress(String address) {
        mAddress = address;
    }

    /**
     * Null until a position is set, and null again after clear.
     */
    @Nullable
    public LatLng getPosition() {
        return mMarkerOptions.getPosition();
    }

    /**
     * If no marker exists yet, addMarker posts its creation at the new position while mMarker is
     * still null here, so no animation runs. An existing marker is animated to the position
     * instead.
     */
    private void setPosition(LatLng position) {
        mMarkerOptions.position(position);
        addMarker();
        if (mMarker != null) {
            move();
        }
    }

    /**
     * The icon is stored for a future marker and posted to a live one; the marker is then made
     * visible.
     */
    public void setMarkerResource(Context context, @DrawableRes int resId) {
        BitmapDescriptor bitmap = MarkerUtils.getBitmapDescriptor(context, resId);
        mMarkerOptions.icon(bitmap);
        addMarker();
        if (mMarker != null) {
            new Handler(Looper.getMainLooper()).post(() -> mMarker.setIcon(bitmap));
        }
        setMarkerVisible(true);
    }

    public void setMap(GoogleMap map) {
        mMap = map;
        addMarker();
    }

    /**
     * The marker is added on the main looper, so mMarker stays null until that post runs.
     */
    private void addMarker() {
        if (mMap != null && mMarker == null && mMarkerOptions.getPosition() != null) {
            new Handler(Looper.getMainLooper()).post(() -> mMarker = mMap.addMarker(mMarkerOptions));
        }
    }

    /**
     * mMap is kept, so a later position draws a fresh marker with default options.
     */
    public void clear() {
        mAddress = "";
        mMarkerOptions = new MarkerOptions();
        if (mMarker != null) {
            mMarker.remove();
            mMarker = null;
        }
    }

    public void setMarkerVisible(boolean visible) {
        mMarkerOptions.visible(visible);
        addMarker();
        if (mMarker != null) {
            new Handler(Looper.getMainLooper()).post(() -> mMarker.setVisible(visible));
        }
    }

    /**
     * The previous animator is cancelled first so that two animations never drive the marker at
     * once. Each move takes 3000 ms toward the stored position.
     */
    private void move() {
        if (mMarker != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                mAnimator = MarkerUtils.move(mMarker, mMarkerOptions.getPosition(), 3000L);
            });
        }
    }

    /**
     * Moves the marker and stores the given address without geocoding.
     */
    public void setPosition(String address, LatLng position) {
        setPosition(position);
        setAddress(address);
    }

    /**
     * The marker moves at once, and the address comes later from reverse geocoding. locationReady
     * runs on the UI thread only when at least one result returns, after the first result's
     * formatted address is stored. No results, or a failure, show a snackbar and skip
     * locationReady.
     */
    @UiThread
    public void setPosition(final Activity context, LatLng position, final Runnable locationReady) {

        setPosition(position);

        GeocodingApi.reverseGeocode(
                D.sGeoApiContext, LocUtils.gmsToLatLng(position)).setCallback(new PendingResult.Callback<GeocodingResult[]>() {
            @Override
            public void onResult(GeocodingResult[] result) {
                if (result.length < 1) {
                    Util.snackbar(context, R.string.no_address);
                } else {
                    setAddress(result[0].formattedAddress);
                    context.runOnUiThread(locationReady);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Util.snackbar(context, R.string.cannot_get_address);
                e.printStackTrace();
            }
        });

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAddress);
        dest.writeParcelable(mMarkerOptions, flags);
    }

}
