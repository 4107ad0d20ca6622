package com.dravitix.core.taxibroker.webservice.models.responses;

/**
 * Status response wrapper class
 */
public class StatusResponse {

    /**
     * Text status shared by most responses; it may hold a message or a numeric code as a string,
     * such as "200".
     */
    public String status;

    /**
     * Gets the status of the response.
     *
     * @return the status field of the response body.
     */
    public String getStatus() {

        return status;
    }
}
