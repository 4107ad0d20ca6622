/*
 * Immutable rating for one trip: token, trip id as text and a numeric rate.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class SetRatingRequest {

    private final String apiToken;
    private final String tripId;
    private final double rate;

    public SetRatingRequest(String apiToken, String tripId, double rating) {
        this.apiToken = apiToken;
        this.tripId = tripId;
        // The rating argument fills the rate field.
        this.rate = rating;
    }
}
