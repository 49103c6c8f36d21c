/*
 * The circle id here is an int, unlike the String ids of the note and user events.
 */
package com.obrevan.jiazhiquan.eventbus;

/**
 * A circle (topic) was joined (1) or left (0).
 */
public class TopicFocusEvent {
    public int id;
    public int focused;

    public TopicFocusEvent(int id, int focused) {
        this.id = id;
        this.focused = focused;
    }
}
