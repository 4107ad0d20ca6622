/*
 * Verification body with three shapes: token, phone and code; the same plus a password; or phone
 * and activation code through getCargoRequest.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class ValidateRequest {
    /**
     * Fields not set by the chosen constructor stay null.
     */
    private String apiToken, phone, activationCode, id, pass;
    private String veryficationCode;

    public ValidateRequest(String apiToken, String phone, String veryficationCode) {
        this.apiToken = apiToken;
        this.phone = phone;
        this.veryficationCode = veryficationCode;
    }

    public ValidateRequest(String apiToken, String password, String phone, String veryficationCode) {
        this.apiToken = apiToken;
        this.phone = phone;
        this.pass = password;
        this.veryficationCode = veryficationCode;
    }

    private ValidateRequest(String phone, String activationCode) {
        this.phone = phone;
        this.activationCode = activationCode;
    }

    /**
     * The only route to the private two-argument constructor; code fills activationCode, not
     * veryficationCode.
     */
    public static ValidateRequest getCargoRequest(String phone, String code) {
        return new ValidateRequest(phone, code);
    }
}
