/*
 * Holds a car identifier string and hands it back unchanged through the Id interface's getId.
 */
package com.dravitix.core.taxibroker.sockets.models;

public class CarId implements Id {
    public String carId;

    public CarId(String carId) {
        this.carId = carId;
    }

    @Override
    public String getId() {
        return carId;
    }
}
