/*
 * Holds a reply about one trip, with its id, a status string and an optional time.
 */
package com.dravitix.core.taxibroker.sockets.models;

public class TripResponse {
    private final int tripId;
    private final String status;
    private double time;

    public TripResponse(int tripId, String response, double time) {
        this.tripId = tripId;
        this.time = time;
        this.status = response;
    }

    /**
     * Leaves time at its default of 0.0.
     */
    public TripResponse(int tripId, String response) {
        this.tripId = tripId;
        this.status = response;
    }
}
