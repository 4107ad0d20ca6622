/*
 * Builds a trip request: the constructor fixes the token, payment method, car type, current and
 * pickup positions, cost rate and pickup address, and setOptionals may then add the estimated
 * destination, cost, distance and drop-off address. Coordinates and money become text through
 * Double.toString, while ids and distance stay integers.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class RequestTripRequest {

    private final String apiToken;
    private final Integer paymentMethodId;
    private final Integer carTypeId;
    private final String currentLatitude;
    private final String currentLongitude;
    private final String startLatitude;
    private final String startLongitude;
    private final String startAtAddress;
    private final String tripCostRate;

    /**
     * These optional destination fields start null and are set only by setOptionals.
     */
    private String estimatedEndLatitude;
    private String estimatedEndLongitude;
    private String estimatedCost;
    private String endAtAddress;
    private Integer estimatedDistance;

    public RequestTripRequest(String apiToken, int paymentMethodId, int tripType, double currentLatitude, double currentLongitude, double startLatitude, double startLongitude, double tripCostRate, String addressName) {
        this.apiToken = apiToken;
        this.paymentMethodId = paymentMethodId;
        // Shifts the trip type up by one, so type 0 becomes car type 1.
        this.carTypeId = tripType + 1;
        this.currentLatitude = Double.toString(currentLatitude);
        this.currentLongitude = Double.toString(currentLongitude);
        this.startLatitude = Double.toString(startLatitude);
        this.startLongitude = Double.toString(startLongitude);
        this.tripCostRate = Double.toString(tripCostRate);
        this.startAtAddress = addressName;
    }

    /**
     * Each call overwrites all five optional fields, so passing nulls clears earlier values; a
     * null double stays null instead of being unboxed and converted.
     */
    public void setOptionals(Double endLatitude, Double endLongitude, Double estimatedCost, Integer estimatedTripDistance, String endAddressName) {
        this.estimatedEndLatitude = endLatitude == null ? null : Double.toString(endLatitude);
        this.estimatedEndLongitude = endLongitude == null ? null : Double.toString(endLongitude);
        this.estimatedCost = estimatedCost != null ? Double.toString(estimatedCost) : null;
        this.estimatedDistance = estimatedTripDistance;
        this.endAtAddress = endAddressName;
    }

}
