package com.dravitix.core.taxibroker.webservice.models;

/**
 * A saved or searched place; the same keys as AddPlaceRequest, plus the id that DeletePlaceRequest
 * sends back.
 */
public class Place {
    private String category;
    private String name;
    private String id;
    /**
     * Coordinates are public for direct reads; category, name and id have no getters here.
     */
    public double latitude;
    public double longitude;

    public Place(String category, String name, String id, double latitude, double longitude) {
        this.category = category;
        this.name = name;
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
