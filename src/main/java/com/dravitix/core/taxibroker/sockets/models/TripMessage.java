/*
 * Plain holder pairing a trip id with a message text and a reason.
 */
package com.dravitix.core.taxibroker.sockets.models;

public class TripMessage {
    public int tripId;
    public String message;
    public String reason;
}
