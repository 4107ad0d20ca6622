/*
 * Public, mutable token plus two ints, running and page, copied from the constructor.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class WaredHistoryRequest {
    public String apiToken;
    public int running;
    public int page;

    public WaredHistoryRequest(String apiToken, int running, int page) {
        this.apiToken = apiToken;
        this.running = running;
        this.page = page;
    }
}
