/*
 * Immutable body for a question with a token, title and content.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class AddQuestionRequest {
    private final String apiToken;
    private final String question;
    private final String questionTitle;

    public AddQuestionRequest(String apiToken, String questionTitle, String questionContent) {
        this.apiToken = apiToken;
        // The content argument goes into the question field; the argument order is title then
        // content.
        this.question = questionContent;
        this.questionTitle = questionTitle;
    }
}
