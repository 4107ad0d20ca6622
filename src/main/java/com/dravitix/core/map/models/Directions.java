/*
 * Fetches a route between the positions of D.sOrigin and D.sDestination, draws it on a GoogleMap
 * as one polyline, and keeps the route's distance and traffic-aware travel time. updateDirections
 * sends two asynchronous requests. The directions result replaces the polyline's points, and the
 * distance matrix result stores distance and time and then tells registered listeners. The request
 * callbacks post map changes and listener calls to the main looper. Color and width live in
 * mPolylineOptions and are carried over to each new route.
 */
package com.dravitix.core.map.models;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.DirectionsApi;
import com.google.maps.DistanceMatrixApi;
import com.google.maps.PendingResult;
import com.google.maps.model.DirectionsResult;
import com.google.maps.model.DistanceMatrix;
import com.google.maps.model.DistanceMatrixElement;
import com.dravitix.core.helpers.D;
import com.dravitix.core.map.helpers.LocUtils;

import org.joda.time.DateTime;

import java.util.List;
import java.util.Stack;

public class Directions {

    private static final String TAG = Directions.class.getSimpleName();

    /**
     * Used as an ordered list of listeners; registerDirectionListener rejects duplicates.
     */
    private final Stack<DirectionListener> mDirectionListeners = new Stack<>();
    private GoogleMap mMap;
    private Polyline mPolyline;
    /**
     * Holds the line style and the latest route points; a new instance is built for each route.
     */
    private PolylineOptions mPolylineOptions = new PolylineOptions();
    /**
     * Route length in meters; it is 0 until a result arrives or when the result has no distance.
     */
    private double mDistance;
    /**
     * Travel time in traffic, in seconds; it is 0 when the result has no traffic duration.
     */
    private long mTime;

    public Directions() {
    }

    public Directions(GoogleMap map) {
        mMap = map;
        addDirections();
    }

    /**
     * Called for a failure of either request and when no route is found; listeners are notified on
     * the main thread.
     */
    private void onDirectionsFailed(Throwable e) {
        e.printStackTrace();
        Log.e(TAG, "Failed to request directions from DirectionsApi.");
        new Handler(Looper.getMainLooper()).post(() -> {
            for (DirectionListener attachedListener : mDirectionListeners) {
                attachedListener.onDirectionsFailed();
            }
        });
    }

    /**
     * The values are stored before the post, so listeners reading getDistance and getTime see the
     * new ones.
     */
    private void onDirectionsChanged(double distance, long time) {
        mDistance = distance;
        mTime = time;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (DirectionListener attachedListener : mDirectionListeners) {
                attachedListener.onDirectionsChanged();
            }
        });
    }

    public double getDistance() {
        return mDistance;
    }

    public long getTime() {
        return mTime;
    }

    public void destroy() {
        if (mPolyline != null) {
            mPolyline.remove();
        }
    }

    public void setMap(GoogleMap map) {
        mMap = map;
        addDirections();
    }

    /**
     * Creates the polyline only once a map is set, none exists yet and the options hold points. It
     * is posted, so mPolyline stays null until the main thread runs the post.
     */
    private void addDirections() {
        if (mMap != null && mPolyline == null && !mPolylineOptions.getPoints().isEmpty()) {
            new Handler(Looper.getMainLooper()).post(() -> mPolyline = mMap.addPolyline(mPolylineOptions));
        }
    }

    public void registerDirectionListener(DirectionListener listener) {
        if (!mDirectionListeners.contains(listener)) {
            mDirectionListeners.add(listener);
        }
    }

    public void unregisterDirectionListener(DirectionListener listener) {
        mDirectionListeners.remove(listener);
    }

    /**
     * Without a drawn route, the bounds span whichever endpoint positions are set; with one, they
     * span every polyline point. build needs at least one included point.
     */
    public LatLngBounds getBounds() {
        LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();

        if (mPolyline == null) {
            if (D.sOrigin.getPosition() != null)
                boundBuilder.include(D.sOrigin.getPosition());
            if (D.sDestination.getPosition() != null)
                boundBuilder.include(D.sDestination.getPosition());
        } else {
            for (LatLng latLng : mPolyline.getPoints()) {
                boundBuilder.include(latLng);
            }
        }
        return boundBuilder.build();
    }

    /**
     * Changes the stored style; addDirections skips when a polyline already exists, so only a
     * polyline created later starts with it.
     */
    public void setColor(@ColorInt int color) {
        mPolylineOptions.color(color);
        addDirections();
    }

    public void setWidth(float width) {
        mPolylineOptions.width(width);
        addDirections();
    }

    public void updateDirections() {
        // Both addresses must be non-null and non-empty; otherwise any drawn route is removed.
        if (D.sOrigin.getAddress() != null && D.sDestination.getAddress() != null &&
                !D.sOrigin.getAddress().isEmpty() && !D.sDestination.getAddress().isEmpty()) {
            String originAddress = LocUtils.toApiStringFormat(D.sOrigin.getPosition());
            String destinationAddress = LocUtils.toApiStringFormat(D.sDestination.getPosition());

            DirectionsApi.newRequest(D.sGeoApiContext).
                    origin(originAddress)
                    .destination(destinationAddress)
                    .setCallback(new PendingResult.Callback<DirectionsResult>() {
                        @Override
                        public void onResult(DirectionsResult result) {
                            // Only the first route's overview polyline is decoded. An empty or
                            // missing route list goes to onFailure and so to listeners.
                            if (result.routes != null && 1 <= result.routes.length) {
                                List<com.google.maps.model.LatLng> path = result.routes[0].overviewPolyline.decodePath();
                                int color = mPolylineOptions.getColor();
                                float width = mPolylineOptions.getWidth();
                                // A fresh options object is needed because add appends; reusing
                                // the old one would join the old and new paths. Color and width
                                // are copied across.
                                mPolylineOptions = new PolylineOptions();
                                mPolylineOptions.color(color);
                                mPolylineOptions.width(width);
                                LocUtils.addToPolylineOptions(mPolylineOptions, path);
                                addDirections();
                                // Posts run in order. A polyline just created by addDirections
                                // already has these points, and an existing one has its points
                                // replaced here.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    if (mPolyline != null) {
                                        mPolyline.setPoints(mPolylineOptions.getPoints());
                                    }
                                });
                            } else {
                                onFailure(new Throwable("No routes found."));
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            onDirectionsFailed(e);
                        }
                    });

            DistanceMatrixApi.newRequest(D.sGeoApiContext)
                    .origins(originAddress)
                    .destinations(destinationAddress)
                    .departureTime(DateTime.now())
                    .setCallback(new PendingResult.Callback<DistanceMatrix>() {
                        @Override
                        public void onResult(DistanceMatrix result) {
                            // One origin and one destination give exactly one row with one
                            // element.
                            DistanceMatrixElement element = result.rows[0].elements[0];
                            onDirectionsChanged(element.distance == null ? 0 : element.distance.inMeters,
                                    element.durationInTraffic == null ? 0 : element.durationInTraffic.inSeconds);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            onDirectionsFailed(e);
                        }
                    });

        } else if(mPolyline != null) {
            mPolyline.remove();
            // Cleared so that a later route can create a new polyline through addDirections.
            mPolyline = null;
        }
    }

    /**
     * Both methods are called on the main thread: onDirectionsChanged after new distance and time
     * are stored, and onDirectionsFailed after any request failure.
     */
    public interface DirectionListener {
        void onDirectionsChanged();

        void onDirectionsFailed();
    }

}
