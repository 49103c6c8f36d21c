package com.obrevan.jiazhiquan.eventbus;

/**
 * The network connection changed.
 */
public class NetStateChangeEvent {
}
