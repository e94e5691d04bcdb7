package com.mellanix.easyschoolwebsite.data.model.community;

import java.util.List;

import ve.b_2;

/**
 * A community question together with its answers.
 */
public class CommunityQuestion {

    @b_2("created_at")
    private String createdAt;
    @b_2("username")
    private String username;
    @b_2("email")
    private String email;
    @b_2("subscribe")
    private Integer subscribe;
    @b_2("question")
    private String question;
    @b_2("id")
    private Integer id;
    /**
     * Starts out null, so getAnswers returns null rather than an empty list when nothing was set.
     */
    @b_2("answers")
    private List<Answer> answers = null;
    @b_2("updated_at")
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
}
