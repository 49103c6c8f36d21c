/*
 * Read-only: with no setters, its values come only from reflection-based deserialization.
 */
package com.obrevan.jiazhiquan.http.bean;

/**
 * A points task of the day: its kind ("POST" publish a note, otherwise comment), name,
 * description, the points it gives and whether it is done today.
 */
public class ScoreTaskBean {
    private String type;
    private String name;
    private String description;
    private int points;
    /**
     * Read through getCompleted rather than isCompleted, and false by default when the value is
     * absent.
     */
    private boolean completed;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getPoints() {
        return points;
    }

    public boolean getCompleted() {
        return completed;
    }
}
