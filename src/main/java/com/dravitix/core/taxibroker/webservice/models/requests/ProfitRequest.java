/*
 * Token plus month and year, public and mutable; no range checks are made on either.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class ProfitRequest {
    public String apiToken;
    public int month;
    public int year;

    public ProfitRequest(String apiToken, int month, int year) {
        this.apiToken = apiToken;
        this.month = month;
        this.year = year;
    }
}
