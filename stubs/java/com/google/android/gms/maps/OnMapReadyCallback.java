// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Play services maps): told
// when a map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
