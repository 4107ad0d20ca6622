/*
 * Reply to adding a promo code: status plus free rides, each with a nullable expiry time.
 */
package com.dravitix.core.taxibroker.webservice.models.responses;

public class AddPromoCodeResponse extends StatusResponse {
    public PromoCode[] freeRides;

    public class PromoCode {
        public Long expireDate;
    }
}
