package com.dravitix.core.map.helpers;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.Property;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Map marker helpers: icons drawn from drawables, and markers slid to new positions.
 */
public final class MarkerUtils {

    /**
     * Default slide time, the same as the one-second interval of the location feed.
     */
    private static final long MOVE_DURATION = 1000L;

    /**
     * Lets ObjectAnimator drive Marker.setPosition, since a marker is not a view with animatable
     * properties.
     */
    private static final Property<Marker, LatLng> POSITION = new Property<Marker, LatLng>(LatLng.class, "position") {
        @Override
        public LatLng get(Marker marker) {
            return marker.getPosition();
        }

        @Override
        public void set(Marker marker, LatLng value) {
            marker.setPosition(value);
        }
    };

    /**
     * Straight-line steps between two points; fine for the short hops between location updates.
     */
    private static final TypeEvaluator<LatLng> LINEAR = (fraction, from, to) -> new LatLng(
            from.latitude + (to.latitude - from.latitude) * fraction,
            from.longitude + (to.longitude - from.longitude) * fraction);

    private MarkerUtils() {
    }

    /**
     * Draws the drawable, vector or bitmap, at its own size into a bitmap the map can use as an
     * icon.
     */
    public static BitmapDescriptor getBitmapDescriptor(Context context, @DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // A null drawable, or one with no intrinsic size such as a color (-1), makes this line
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable draws into an empty rectangle.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static ObjectAnimator move(Marker marker, LatLng position) {
        // One second, so each slide ends about when the next location update arrives.
        return move(marker, position, MOVE_DURATION);
    }

    /**
     * Slides the marker from where it is now to the position; the returned animator is already
     * started, so callers can cancel it before the next move.
     */
    public static ObjectAnimator move(Marker marker, LatLng position, long duration) {
        // With one value the start comes from POSITION.get, so a move cancelled midway resumes
        // from where the marker stopped. Example: from 21.49,39.19 to 21.492,39.191, halfway is
        // 21.491,39.1905.
        ObjectAnimator animator = ObjectAnimator.ofObject(marker, POSITION, LINEAR, position);
        animator.setDuration(duration);
        animator.start();
        return animator;
    }
}
