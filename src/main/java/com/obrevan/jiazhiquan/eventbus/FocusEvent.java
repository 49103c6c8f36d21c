/*
 * Carries the user id and the new follow flag in public fields the constructor sets.
 */
package com.obrevan.jiazhiquan.eventbus;

/**
 * A user was followed (1) or unfollowed (0).
 */
public class FocusEvent {
    public String userId;
    public int focused;

    public FocusEvent(String userId, int focused) {
        this.userId = userId;
        this.focused = focused;
    }
}
