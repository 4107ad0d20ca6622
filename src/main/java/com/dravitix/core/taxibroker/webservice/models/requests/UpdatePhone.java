/*
 * Token plus the new phone number, set once by the constructor.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class UpdatePhone {
    private String apiToken;
    private String phone;

    public UpdatePhone(String apiToken, String phone) {
        this.apiToken = apiToken;
        this.phone = phone;
    }
}
