/*
 * Immutable body for saving a named place: token, category, name and coordinates, all fixed by the
 * constructor with no getters.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class AddPlaceRequest {
    private final String apiToken;
    private final String category;
    private final String name;
    /**
     * Coordinates are kept as raw doubles, not text.
     */
    private final double latitude;
    private final double longitude;

    public AddPlaceRequest(String apiToken, String category, String name, double latitude, double longitude) {
        this.apiToken = apiToken;
        this.category = category;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
