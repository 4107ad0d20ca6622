/*
 * Carries an id and a promotion code; the constructor's promotion argument fills userCode.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class AddPromoCodeRequest {


    private final String id;
    private final String userCode;

    public AddPromoCodeRequest(String id, String promotion) {
        this.id = id;
        this.userCode = promotion;
    }
}
