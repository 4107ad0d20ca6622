/*
 * Immutable cancellation of a trip: caller id, trip id, reason and a user flag.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class CancelTripRequest {


    public final String userId;
    public final int tripId;
    public final String cutMoney;
    public final String reason;
    public final boolean isUser;

    public CancelTripRequest(String id, int tripId, String reason, boolean isUser) {
        // Always the text 10, whatever the arguments are.
        cutMoney = "10";
        this.userId = id;
        this.tripId = tripId;
        this.reason = reason;
        this.isUser = isUser;
    }
}
