/*
 * Immutable end-of-trip report: car, trip, final coordinates, distance and cost, all set by one
 * constructor.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class EndTripRequest {

    private final String carId;
    private final int tripId;
    private final double endLatitude;
    private final double endLongtude;
    private final int distance;
    /**
     * Cost travels as text, unlike the numeric distance and coordinates.
     */
    private final String realCost;

    public EndTripRequest(String carId, int tripId, double endLatitude, double endLongtude, int distance, String realCost) {
        this.carId = carId;
        this.tripId = tripId;
        this.endLatitude = endLatitude;
        this.endLongtude = endLongtude;
        this.distance = distance;
        this.realCost = realCost;
    }
}
