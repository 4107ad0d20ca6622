/*
 * Rate reply with an id, a name and the per-kilometre and per-minute prices, beside the status.
 */
package com.dravitix.core.taxibroker.webservice.models.responses;

/**
 * Rate response wrapper class
 */
public class RateResponse extends StatusResponse {

    public String id;
    public String name;
    public double km_price;
    public double minute_price;

}
