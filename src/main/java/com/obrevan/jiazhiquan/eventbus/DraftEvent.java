/*
 * Carries the draft's id as a boxed Long, so it may be null.
 */
package com.obrevan.jiazhiquan.eventbus;

/**
 * A draft was saved.
 */
public class DraftEvent {
    public Long id;

    public DraftEvent(Long id) {
        this.id = id;
    }
}
