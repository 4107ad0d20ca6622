/*
 * Token plus page number for a help listing.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class GetHelpRequest {
    private final String apiToken;
    private final String page;

    public GetHelpRequest(String apiToken, int page) {
        this.apiToken = apiToken;
        // Stored as text, so page 2 becomes "2".
        this.page = "" + page;
    }
}
