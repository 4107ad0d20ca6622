/*
 * Carries only the email given to its constructor.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class LoginSocialRequest {

    private final String email;

    public LoginSocialRequest(String email) {
        this.email = email;
    }
}
