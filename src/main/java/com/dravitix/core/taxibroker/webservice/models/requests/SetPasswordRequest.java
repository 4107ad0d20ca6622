/*
 * Public, mutable pair of API token and new password, set by the constructor.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class SetPasswordRequest {
    public String apiToken;
    public String password;

    public SetPasswordRequest(String apiToken, String password) {
        this.apiToken = apiToken;
        this.password = password;
    }
}
