/*
 * Carries the new comment's int id and an int points value; points stays 0 when the data leaves it
 * out.
 */
package com.obrevan.jiazhiquan.http.bean.response;

/**
 * The answer to a new comment or reply: its id and the points it earned.
 */
public class CreateCommentResponse {
    private int id;
    private int points;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
