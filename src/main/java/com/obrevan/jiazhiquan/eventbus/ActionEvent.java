package com.obrevan.jiazhiquan.eventbus;

/**
 * Posted sticky to ask the main screen to run a pending action.
 */
public class ActionEvent {
}
