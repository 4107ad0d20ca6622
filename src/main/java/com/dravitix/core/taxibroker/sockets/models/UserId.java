/*
 * Holds a user identifier string and hands it back unchanged through the Id interface's getId.
 */
package com.dravitix.core.taxibroker.sockets.models;

public class UserId implements Id {
    public String userId;

    public UserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getId() {
        return userId;
    }
}
