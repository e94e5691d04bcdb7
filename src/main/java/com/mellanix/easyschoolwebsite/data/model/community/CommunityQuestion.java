/*
 * Gson model of a community question that carries its answers as a nested list of Answer objects.
 */
package com.mellanix.easyschoolwebsite.data.model.community;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CommunityQuestion {

    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("username")
    private String username;
    @SerializedName("email")
    private String email;
    @SerializedName("subscribe")
    private Integer subscribe;
    @SerializedName("question")
    private String question;
    @SerializedName("id")
    private Integer id;
    /**
     * Starts as null and stays null when the JSON has no answers key, so callers get null rather
     * than an empty list.
     */
    @SerializedName("answers")
    private List<Answer> answers = null;
    @SerializedName("updated_at")
    private String updatedAt;


    public List<Answer> getAnswers() {
        return answers;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Returns the question text, the same value as getQuestion.
     */
    public String getTitle() {
        return question;
    }
}
