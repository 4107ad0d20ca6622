/*
 * Serializable pair of reason text and fixed id, with a mutable view id.
 */
package com.dravitix.core.taxibroker.webservice.models;

import java.io.Serializable;

public class Reason implements Serializable {

    public final String reason;
    public int viewId;
    private final int id;

    public Reason(String reason, int id) {
        this.reason = reason;
        this.id = id;
    }
}
