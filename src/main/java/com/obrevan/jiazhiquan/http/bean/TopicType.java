/*
 * Pairs a circle type's int id with its name; the two-argument constructor fills both, and the
 * empty one leaves id 0 and name null.
 */
package com.obrevan.jiazhiquan.http.bean;

/**
 * A circle type.
 */
public class TopicType {
    private int id;
    private String name;

    public TopicType() {
    }

    public TopicType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
