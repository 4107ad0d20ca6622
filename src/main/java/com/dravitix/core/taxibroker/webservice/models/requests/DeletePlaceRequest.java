/*
 * Immutable pair of API token and the id, as text, of the place to delete.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class DeletePlaceRequest {
    private final String apiToken;
    private final String placeId;

    public DeletePlaceRequest(String apiToken, String placeId) {
        this.apiToken = apiToken;
        this.placeId = placeId;
    }
}
