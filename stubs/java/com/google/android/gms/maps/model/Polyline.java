// Stand-in for com.google.android.gms.maps.model.Polyline (Google Play services maps): a line on a
// GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the given points; remove takes it out of the map's polyline list.
 */
public final class Polyline {

    private final GoogleMap mMap;
    private List<LatLng> mPoints;

    public Polyline(GoogleMap map, PolylineOptions options) {
        mMap = map;
        mPoints = new ArrayList<>(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public void setPoints(List<LatLng> points) {
        mPoints = new ArrayList<>(points);
    }

    public void remove() {
        mMap.getPolylines().remove(this);
    }
}
