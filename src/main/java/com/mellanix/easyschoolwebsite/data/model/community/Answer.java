/*
 * Gson model of one answer to a community question, tied to it by question_id; only the answer
 * text, creation time and username have getters.
 */
package com.mellanix.easyschoolwebsite.data.model.community;

import com.google.gson.annotations.SerializedName;

public class Answer {

    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("question_id")
    private Integer questionId;
    @SerializedName("username")
    private String username;
    @SerializedName("email")
    private String email;
    @SerializedName("id")
    private Integer id;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("answer")
    private String answer;

    public String getAnswer() {
        return answer;
    }

    /**
     * The timestamp is returned as the raw JSON string; nothing here parses it.
     */
    public String getCreatedAt() {
        return createdAt;
    }

    public String getUsername() {
        return username;
    }
}
