/*
 * Groups a list of ScoreTaskBean with two int counters, todayGained and maxGain, each set through
 * a plain setter with no checks.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.ScoreTaskBean;

import java.util.List;

public class ScoreTaskResponseBean {
    private List<ScoreTaskBean> tasks;
    /**
     * Nothing ties this to maxGain: no check keeps it at or below that value, and both read 0 when
     * unset.
     */
    private int  todayGained;
    private int  maxGain;

    public int getMaxGain() {
        return maxGain;
    }

    public List<ScoreTaskBean> getTasks() {
        return tasks;
    }

    public int getTodayGained() {
        return todayGained;
    }

    public void setMaxGain(int maxGain) {
        this.maxGain = maxGain;
    }

    public void setTasks(List<ScoreTaskBean> tasks) {
        this.tasks = tasks;
    }

    public void setTodayGained(int todayGained) {
        this.todayGained = todayGained;
    }

    @Override
    public String toString() {
        // Prints the task list through each element's own toString, or "null" when no list was
        // set.
        return "ScoreTaskResponseBean{" +
                "tasks=" + tasks +
                ", todayGained=" + todayGained +
                ", maxGain=" + maxGain +
                '}';
    }
}
