/*
 * Carries only the API token given to its constructor.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class RequestApiToken {

    private String apiToken;

    public RequestApiToken(String api_token) {
        this.apiToken = api_token;
    }

}
