// Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Play services maps): how a
// marker is to be made. Parcelable with its position, rotation, visibility and icon.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels only position, rotation, visibility and icon, while Play services' MarkerOptions also
 * carries title, snippet, anchor, alpha and more.
 */
public final class MarkerOptions implements Parcelable {

    public static final Creator<MarkerOptions> CREATOR = new Creator<MarkerOptions>() {
        @Override
        public MarkerOptions createFromParcel(Parcel in) {
            return new MarkerOptions(in);
        }

        @Override
        public MarkerOptions[] newArray(int size) {
            return new MarkerOptions[size];
        }
    };

    LatLng mPosition;
    float mRotation;
    boolean mVisible = true;
    BitmapDescriptor mIcon;

    public MarkerOptions() {
    }

    private MarkerOptions(Parcel in) {
        if (in.readInt() == 1) {
            mPosition = new LatLng(in.readDouble(), in.readDouble());
        }
        mRotation = in.readFloat();
        mVisible = in.readInt() == 1;
        Bitmap icon = in.readParcelable(Bitmap.class.getClassLoader());
        if (icon != null) {
            mIcon = new BitmapDescriptor(icon);
        }
    }

    /**
     * Accepts null here, while Play services throws IllegalArgumentException for a null position.
     */
    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public MarkerOptions rotation(float rotation) {
        mRotation = rotation;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        mVisible = visible;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mPosition == null ? 0 : 1);
        if (mPosition != null) {
            dest.writeDouble(mPosition.latitude);
            dest.writeDouble(mPosition.longitude);
        }
        dest.writeFloat(mRotation);
        dest.writeInt(mVisible ? 1 : 0);
        dest.writeParcelable(mIcon == null ? null : mIcon.mBitmap, flags);
    }
}
