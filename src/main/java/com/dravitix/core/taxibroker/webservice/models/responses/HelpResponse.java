/*
 * Help reply with two question arrays, global and questions; each question has an id, an answer
 * and a title read from the JSON key 'question title'.
 */
package com.dravitix.core.taxibroker.webservice.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Help response wrapper class
 */
public class HelpResponse extends StatusResponse {

    public Question[] global;
    public Question[] questions;

    public class Question {
        public String id;

        @Expose
        @SerializedName("question title")
        public String title;

        public String answer;
    }
}
