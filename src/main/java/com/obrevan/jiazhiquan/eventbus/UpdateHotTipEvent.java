package com.obrevan.jiazhiquan.eventbus;

/**
 * The hot tip should be refreshed.
 */
public class UpdateHotTipEvent {
}
