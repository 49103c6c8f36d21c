/*
 * Carries the new value of the setting as one public boolean.
 */
package com.obrevan.jiazhiquan.eventbus;

/**
 * The personal recommendation setting changed.
 */
public class RecommendEvent {
    public boolean isRecommend;

    public RecommendEvent(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }
}
