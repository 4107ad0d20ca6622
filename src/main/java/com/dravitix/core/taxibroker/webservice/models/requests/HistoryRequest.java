/*
 * Token plus page number; the int page is boxed into an Integer field.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class HistoryRequest {
    private final String apiToken;
    private final Integer page;

    public HistoryRequest(String apiToken, int page) {
        this.apiToken = apiToken;
        this.page = page;
    }
}
