package com.obrevan.jiazhiquan.http.bean;

/**
 * One bar of a collection or like statistic.
 */
public class StatisticBean {
    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
