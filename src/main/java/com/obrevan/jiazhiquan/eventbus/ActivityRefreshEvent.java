package com.obrevan.jiazhiquan.eventbus;

/**
 * The activity list was reloaded.
 */
public class ActivityRefreshEvent {
}
