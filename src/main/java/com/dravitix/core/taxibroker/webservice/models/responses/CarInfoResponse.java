/*
 * Holds a driver's car details next to the status that StatusResponse supplies. The constructor
 * sets all three strings, and two getters read back the manufacturer and the registration number.
 */
package com.dravitix.core.taxibroker.webservice.models.responses;

/**
 * Car of the trip's driver, as getCarInfo returns it.
 */
public class CarInfoResponse extends StatusResponse {
    private String carManufacturer;
    private String carModel;
    private String carRegistrationNumber;

    public CarInfoResponse(String carManufacturer, String carModel, String carRegistrationNumber) {
        this.carManufacturer = carManufacturer;
        this.carModel = carModel;
        this.carRegistrationNumber = carRegistrationNumber;
    }

    public String getCarManufacturer() {
        return carManufacturer;
    }

    public String getCarRegistrationNumber() {
        return carRegistrationNumber;
    }
}
