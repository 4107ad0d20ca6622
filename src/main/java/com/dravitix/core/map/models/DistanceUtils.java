package com.dravitix.core.map.models;

import com.google.maps.DistanceMatrixApi;
import com.google.maps.DistanceMatrixApiRequest;
import com.google.maps.PendingResult;
import com.google.maps.model.DistanceMatrix;
import com.google.maps.model.DistanceMatrixElementStatus;
import com.google.maps.model.TrafficModel;
import com.dravitix.core.helpers.D;
import com.dravitix.core.map.interfaces.DirectionApiCallBack;

import org.joda.time.DateTime;

public class DistanceUtils {
    /**
     * Requests the distance (meters), duration (seconds) and duration in traffic (seconds)
     * of the first origin/destination pair and reports them through the callback.
     */
    public static void getEstimatedDistanceAndDuration(DirectionApiCallBack callBack, String[] origin, String[] destination) {
        // Only the first origin/destination pair is read, even when several are passed.
        DistanceMatrixApiRequest distanceMatrixApiRequest = DistanceMatrixApi.getDistanceMatrix(D.sGeoApiContext, origin, destination);
        // The pessimistic model together with departure now makes the service return
        // durationInTraffic, which the callback reads.
        distanceMatrixApiRequest.trafficModel(TrafficModel.PESSIMISTIC);
        distanceMatrixApiRequest.departureTime(DateTime.now());
        distanceMatrixApiRequest.setCallback(new PendingResult.Callback<DistanceMatrix>() {
            @Override
            public void onResult(DistanceMatrix result) {
                // A pair with no route has no distance or duration, and is reported as a failure.
                if (result.rows[0].elements[0].status != DistanceMatrixElementStatus.OK) {
                    callBack.onFailure(new Throwable("No route found."));
                    return;
                }
                long distanceValue = result.rows[0].elements[0].distance.inMeters;
                long durationValue = result.rows[0].elements[0].duration.inSeconds;
                long durationInTrafficValue = result.rows[0].elements[0].durationInTraffic.inSeconds;
                callBack.onSuccess(distanceValue, durationValue, durationInTrafficValue);
            }

            @Override
            public void onFailure(Throwable e) {
                callBack.onFailure(e);
            }
        });
    }
}
