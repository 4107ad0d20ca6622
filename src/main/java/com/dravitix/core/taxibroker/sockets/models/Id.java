/*
 * Contract for identifier wrappers; CarId and UserId each return their stored string from getId.
 */
package com.dravitix.core.taxibroker.sockets.models;

public interface Id {
    public String getId();
}
