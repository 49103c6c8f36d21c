package com.obrevan.jiazhiquan.eventbus;

/**
 * The app config was loaded and saved.
 */
public class AppConfigEvent {
}
