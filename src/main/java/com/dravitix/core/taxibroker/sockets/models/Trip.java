/*
 * Plain data holder for one trip, with driver, car and cost details in public fields; tripId and
 * carId are boxed Integers, so either can be null.
 */
package com.dravitix.core.taxibroker.sockets.models;

public class Trip {
    public Integer tripId;
    public Integer carId;

    public String driverName;
    public double time;
    public double driverRating;
    public String driverAge;
    public String driverPhone;
    public String carModel;
    public String carManufacturer;
    public String driverUserImage;
    public String carNumber;
    public String carColor;
    public String driverId;
    public String driverProfileImage;
    public int cost;
    public String status;

}
