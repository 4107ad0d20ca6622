package com.dravitix.core.taxibroker.webservice.models.responses;

/**
 * The driver login reply carries the same user fields as the client one; the own type keeps the
 * driver endpoints and the other party of a trip (D.sOther) apart from client logins.
 */
public class DriverLoginResponse extends ClientLoginResponse {
    /**
     * Its own constant; stored driver objects stop reading back if it changes.
     */
    private static final long serialVersionUID = 1L;
}
