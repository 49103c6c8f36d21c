/*
 * Carries the new state as a single public int.
 */
package com.obrevan.jiazhiquan.eventbus;

/**
 * The loading state of a list changed.
 */
public class LoadStateEvent {
    public int state;

    public LoadStateEvent(int state) {
        this.state = state;
    }
}
