/*
 * Wraps a single API token fixed at construction, with no accessors.
 */
package com.dravitix.core.taxibroker.webservice.models;

public class Id {
    private final String apiToken;

    public Id(String apiToken) {
        this.apiToken = apiToken;
    }
}
