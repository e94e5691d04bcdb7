package com.mellanix.easyschoolwebsite.data.model.community;

import ve.b_2;

/**
 * One answer to a community question. Only the answer text, the author name and the creation time
 * have getters.
 */
public class Answer {

    @b_2("created_at")
    private String createdAt;
    @b_2("question_id")
    private Integer questionId;
    @b_2("username")
    private String username;
    @b_2("email")
    private String email;
    @b_2("id")
    private Integer id;
    @b_2("updated_at")
    private String updatedAt;
    @b_2("answer")
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUsername() {
        return username;
    }
}
