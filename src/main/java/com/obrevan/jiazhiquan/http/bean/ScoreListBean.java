/*
 * Holds one line of a points history: an id, a title, an int points amount and a creation time as
 * a String. Nothing restricts the sign of points, so it can hold a negative amount.
 */
package com.obrevan.jiazhiquan.http.bean;

/**
 * One points record.
 */
public class ScoreListBean {
    private int id;
    private String title;
    private int points;
    private String createAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }
}
