/*
 * Complaint-type list reply; each entry pairs an int id with a name read from the JSON key
 * 'complaint title'.
 */
package com.dravitix.core.taxibroker.webservice.models.responses;

import com.google.gson.annotations.SerializedName;

public class ComplaintTypeResponse extends StatusResponse {
    public ComplaintType[] complaints;

    public static class ComplaintType {
        public int id;

        @SerializedName("complaint title")
        public String name;
    }
}
