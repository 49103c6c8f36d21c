/*
 * Point totals as ints, which default to 0, together with a list of ScoreTaskBean entries from the
 * http.bean package.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.util.List;

/**
 * The points of the logged-in user.
 */
public class ScoreResponseBean {
    private int points;
    private int todayGained;
    private int maxGain;
    /**
     * The type is written fully qualified instead of imported; the list is null until set, so
     * iterating it needs a null check.
     */
    private List<com.obrevan.jiazhiquan.http.bean.ScoreTaskBean> tasks;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getTodayGained() {
        return todayGained;
    }

    public void setTodayGained(int todayGained) {
        this.todayGained = todayGained;
    }

    public int getMaxGain() {
        return maxGain;
    }

    public void setMaxGain(int maxGain) {
        this.maxGain = maxGain;
    }

    public List<com.obrevan.jiazhiquan.http.bean.ScoreTaskBean> getTasks() {
        return tasks;
    }

    public void setTasks(List<com.obrevan.jiazhiquan.http.bean.ScoreTaskBean> tasks) {
        this.tasks = tasks;
    }
}
