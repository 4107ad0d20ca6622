/*
 * Holds a status and the id the server returns for an added question.
 */
package com.dravitix.core.taxibroker.webservice.models.responses;

public class AddQuestionResponse extends StatusResponse{
    public String questionId;
}
