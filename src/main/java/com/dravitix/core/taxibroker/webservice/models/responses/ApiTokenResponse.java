/*
 * Token-and-status reply read through getters; it keeps its own status instead of extending
 * StatusResponse.
 */
package com.dravitix.core.taxibroker.webservice.models.responses;

public class ApiTokenResponse {
    private String apiToken;
    private String status;

    public String getApiToken() {
        return apiToken;
    }

    public String getStatus() {
        return status;
    }

}
