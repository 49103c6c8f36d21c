package com.obrevan.jiazhiquan.eventbus;

/**
 * A list was scrolled.
 */
public class ScrollEvent {
}
