package com.obrevan.jiazhiquan.eventbus;

/**
 * A push message arrived.
 */
public class PushEvent {
}
