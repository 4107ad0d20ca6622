/*
 * Mutable record of one trip's rider, driver, car, addresses, fare parts, distance, time, status
 * and rate, all public fields with no logic.
 */
package com.dravitix.core.taxibroker.webservice.models;

public class Trip {
    public int id;
    public int userId;
    public String userName;
    public String userPhone;
    public String userImage;
    public String userPaymentMethodName;
    public int driverId;
    public String driverName;
    public String driverPhone;
    public String driverImage;
    public int carId;
    public String carManufacturer;
    public String carModel;
    public String carName;
    public String carColor;
    public String startAdd;
    public String endAdd;
    /**
     * Cost is kept as text, while the fare components below are doubles.
     */
    public String realCost;
    public double baseFare;
    public double distancePrice;
    public double minutesPrice;
    public double promotions;
    public double minutes;
    public int distance;
    public long date;
    public String status;
    public int rate;

}
