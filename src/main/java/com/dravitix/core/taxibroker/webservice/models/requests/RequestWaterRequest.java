/*
 * Immutable request with a token, numeric coordinates, an address and a city, all fixed at
 * construction.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class RequestWaterRequest {
    private final String apiToken;
    /**
     * Coordinates stay doubles and are not converted to text.
     */
    private final double latitude;
    private final double longitude;
    private final String address;
    private final String city;

    public RequestWaterRequest(String apiToken, double latitude, double longitude, String address, String city) {
        this.apiToken = apiToken;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.city = city;
    }
}
