/*
 * Holds a position as latitude and longitude with an integer bearing; there are no getters or
 * setters, so time is set only through the four-argument constructor.
 */
package com.dravitix.core.taxibroker.sockets.models;

public class Location {
    private final double latitude;
    private final double longitude;
    private final int bearing;
    private int time;

    /**
     * Leaves time at its default of 0.
     */
    public Location(int bearing, double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.bearing = bearing;
    }

    public Location(int bearing, double latitude, double longitude, int time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.bearing = bearing;
        this.time = time;
    }
}
