/*
 * Immutable holder of one phone number, set at construction.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class GetActivationCodeRequest {
    private final String phone;

    public GetActivationCodeRequest(String phone) {
        this.phone = phone;
    }
}
