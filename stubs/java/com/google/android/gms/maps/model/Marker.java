// Stand-in for com.google.android.gms.maps.model.Marker (Google Play services maps): a marker on a
// GoogleMap. Its position has a public getter and setter, so an ObjectAnimator can move it through
// the "position" property.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

    private final GoogleMap mMap;
    private LatLng mPosition;
    private float mRotation;
    private boolean mVisible;
    private BitmapDescriptor mIcon;

    public Marker(GoogleMap map, MarkerOptions options) {
        mMap = map;
        mPosition = options.mPosition;
        mRotation = options.mRotation;
        mVisible = options.mVisible;
        mIcon = options.mIcon;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public float getRotation() {
        return mRotation;
    }

    public void setRotation(float rotation) {
        mRotation = rotation;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
    }

    public void remove() {
        mMap.getMarkers().remove(this);
    }
}
