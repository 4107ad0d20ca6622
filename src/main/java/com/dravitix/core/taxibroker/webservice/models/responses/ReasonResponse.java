/*
 * Reply listing reasons, each an id and text.
 */
package com.dravitix.core.taxibroker.webservice.models.responses;

public class ReasonResponse extends StatusResponse {

    public Reason[] reasons;

    public static class Reason {
        public int id;
        public String reason;

        /**
         * Transient, so Gson and Java serialization skip it.
         */
        public transient int viewId;
    }
}
