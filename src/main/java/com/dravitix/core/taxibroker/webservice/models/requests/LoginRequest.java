package com.dravitix.core.taxibroker.webservice.models.requests;

/**
 * Request body for the phone and password logins of clients and drivers.
 */
public class LoginRequest {
    /**
     * Field names are the keys sent, so renaming them changes the request.
     */
    private final String phone;
    private final String password;

    public LoginRequest(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}
