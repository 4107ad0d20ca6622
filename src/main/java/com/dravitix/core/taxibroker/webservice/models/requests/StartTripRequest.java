/*
 * Public, immutable record of a trip start: token, trip id, start address and start coordinates.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class StartTripRequest {

    public final String apiToken;
    public final int tripId;
    public final String startAddress;
    public final double startLatitude;
    public final double startLongitude;

    public StartTripRequest(String apiToken, int tripId, String startAddName, double startLatitude, double startLongitude) {
        this.apiToken = apiToken;
        this.tripId = tripId;
        // The startAddName argument fills startAddress; the coordinates stay doubles.
        this.startAddress = startAddName;
        this.startLatitude = startLatitude;
        this.startLongitude = startLongitude;
    }
}
