/*
 * Carries only the phone number passed to its constructor.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class ForgetPassword {
    private String phone;

    public ForgetPassword(String value) {
        this.phone = value;
    }
}
