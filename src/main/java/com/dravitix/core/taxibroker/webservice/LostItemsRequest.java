/*
 * Request body for reporting a lost item, pairing an API token with a trip id.
 */
package com.dravitix.core.taxibroker.webservice;

public class LostItemsRequest {
    private String apiToken ;
    private int tripId ;

    public LostItemsRequest(String apiToken, int tripId) {
        this.apiToken = apiToken;
        this.tripId = tripId;
    }
}
