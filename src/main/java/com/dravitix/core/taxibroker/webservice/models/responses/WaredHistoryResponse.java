/*
 * History reply with an int status, unlike StatusResponse's string, and a list of entries each
 * holding a long date, a driver name and status text.
 */
package com.dravitix.core.taxibroker.webservice.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WaredHistoryResponse {

    @SerializedName("status")
    @Expose
    public int status;

    /**
     * Stays null when the reply has no "History" key.
     */
    @SerializedName("History")
    @Expose
    public List<History> history = null;

    public class History {


        @SerializedName("date")
        @Expose
        public long date;

        @SerializedName("DriverName")
        @Expose
        public String driverName;

        @SerializedName("Status")
        @Expose
        public String Status;


    }
}
