/*
 * Pairs an int id with the CircleListBean held in topic, using plain accessors and a toString that
 * nests the topic's own string.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.CircleListBean;

public class TopicFocusedBean {
    private int id;
    /**
     * Stays null until setTopic is called.
     */
    private CircleListBean topic;

    public int getId() {
        return id;
    }

    public CircleListBean getTopic() {
        return topic;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTopic(CircleListBean topic) {
        this.topic = topic;
    }

    @Override
    public String toString() {
        return "TopicFocusedBean{" +
                "id=" + id +
                ", topic=" + topic +
                '}';
    }
}
