/*
 * Reply holding two Place arrays, place and search, beside the inherited status.
 */
package com.dravitix.core.taxibroker.webservice.models.responses;

import com.dravitix.core.taxibroker.webservice.models.Place;

/**
 * history response wrapper class
 */
public class UserSearchHistoryPlaceResponse extends StatusResponse {

    public Place[] place;
    public Place[] search;

}
