/*
 * Trip history reply: the inherited status plus an array of Trip records.
 */
package com.dravitix.core.taxibroker.webservice.models.responses;

import com.dravitix.core.taxibroker.webservice.models.Trip;

/**
 * History response wrapper class
 */

public class HistoryResponse extends StatusResponse {

    public Trip[] trips;
}
