/*
 * Registration reply: user code, API token and user id, each a string, plus the status.
 */
package com.dravitix.core.taxibroker.webservice.models.responses;

/**
 * Register response wrapper class
 */
public class RegisterResponse extends StatusResponse {
    public String userCode;
    public String apiToken;
    public String userId;
}
