/*
 * Static helpers that convert coordinates between Android Location, the Play services map LatLng
 * and the web-service client LatLng. These types hold the same degrees under different field
 * names: latitude/longitude in one, lat/lng in the other. The helpers also format a point as the
 * "lat,lng" text sent in requests, copy a client path into PolylineOptions, and sum a path's
 * ground length through Location.distanceTo.
 */
package com.dravitix.core.map.helpers;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class LocUtils {

    private LocUtils() {
    }

    /**
     * Rounds each coordinate to five decimals, and Locale.CANADA fixes '.' as the decimal mark so
     * a device locale cannot put commas inside a number. For example, 43.6532 and -79.3832 give
     * "43.65320,-79.38320".
     */
    public static String toApiStringFormat(LatLng latLng) {
        return String.format(Locale.CANADA, "%.5f,%.5f", latLng.latitude, latLng.longitude);
    }

    /**
     * Produces the same text as the overload above, read from the client type's lat and lng
     * fields.
     */
    public static String toApiStringFormat(com.google.maps.model.LatLng latLng) {
        return String.format(Locale.CANADA, "%.5f,%.5f", latLng.lat, latLng.lng);
    }

    /**
     * Appends each path point in order after any points the options already hold.
     */
    public static void addToPolylineOptions(PolylineOptions polylineOptions, List<com.google.maps.model.LatLng> path) {
        for (com.google.maps.model.LatLng latLng : path) {
            polylineOptions.add(new LatLng(latLng.lat, latLng.lng));
        }
    }

    /**
     * The array is created with the runtime class and the collection's size, so toArray fills it
     * in place and returns a real T[].
     */
    public static <T> T[] toArray(Collection<T> collection, Class<T> clazz) {
        //noinspection unchecked
        return collection.toArray((T[]) Array.newInstance(clazz, collection.size()));
    }


    public static com.google.maps.model.LatLng locToLatLng(Location loc) {
        return new com.google.maps.model.LatLng(loc.getLatitude(), loc.getLongitude());
    }

    public static List<LatLng> latLngToGms(List<com.google.maps.model.LatLng> latLng) {
        List<LatLng> list = new ArrayList<>(latLng.size());
        for (com.google.maps.model.LatLng loc : latLng) {
            list.add(new LatLng(loc.lat, loc.lng));
        }
        return list;
    }

    public static LatLng latLngToGms(com.google.maps.model.LatLng latLng) {
        return new LatLng(latLng.lat, latLng.lng);
    }

    public static LatLng locToGms(Location loc) {
        return new LatLng(loc.getLatitude(), loc.getLongitude());
    }

    public static List<LatLng> locToGms(List<Location> loc) {
        List<LatLng> list = new ArrayList<>(loc.size());
        for (Location location : loc) {
            list.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        return list;
    }

    public static List<com.google.maps.model.LatLng> gmsToLatLng(List<LatLng> latLng) {
        List<com.google.maps.model.LatLng> list = new ArrayList<>(latLng.size());
        for (LatLng loc : latLng) {
            list.add(new com.google.maps.model.LatLng(loc.latitude, loc.longitude));
        }
        return list;
    }

    public static com.google.maps.model.LatLng gmsToLatLng(LatLng latLng) {
        return new com.google.maps.model.LatLng(latLng.latitude, latLng.longitude);
    }

    /**
     * Sums consecutive legs in meters: points A, B, C give |AB| + |BC|. A null, empty or
     * single-point list returns 0, because size() - 1 leaves no legs.
     */
    public static double distanceBetween(List<com.google.maps.model.LatLng> latLgn) {
        double r = 0;
        if (latLgn != null) {
            for (int i = 0; i < latLgn.size() - 1; i++) {
                r += distanceBetween(latLgn.get(i), latLgn.get(i + 1));
            }
        }
        return r;
    }

    public static double distanceBetween(com.google.maps.model.LatLng from, com.google.maps.model.LatLng to) {
        Location location1 = new Location("");
        Location location2 = new Location("");
        location1.setLatitude(from.lat);
        location1.setLongitude(from.lng);
        location2.setLatitude(to.lat);
        location2.setLongitude(to.lng);
        // Returns the meters computed by Location.distanceTo, widened from float to double.
        return location1.distanceTo(location2);
    }

}
