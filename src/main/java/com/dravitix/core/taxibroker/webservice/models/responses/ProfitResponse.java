/*
 * Reply carrying a single profit amount beside the inherited status, exposed both as a field and
 * through a getter.
 */
package com.dravitix.core.taxibroker.webservice.models.responses;

/**
 * Profit response wrapper class
 */
public class ProfitResponse extends StatusResponse {
    public double profit;

    public double getProfit() {
        return profit;
    }
}
