/*
 * Holds a token, title and message for one contact message; the fields are mutable but have no
 * setters.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class ContactUsRequest {

    private String apiToken;
    private String title;
    private String message;

    public ContactUsRequest(String api_token, String title, String message) {
        this.apiToken = api_token;
        this.title = title;
        this.message = message;
    }

}
