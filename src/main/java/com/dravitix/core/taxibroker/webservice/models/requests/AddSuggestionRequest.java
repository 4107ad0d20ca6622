/*
 * Immutable pair of API token and suggestion text, set only by the constructor.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class AddSuggestionRequest {
    private final String apiToken;
    private final String suggest;


    public AddSuggestionRequest(String apiToken, String suggest) {
        this.apiToken = apiToken;
        this.suggest = suggest;
    }
}
