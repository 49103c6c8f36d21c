package com.obrevan.jiazhiquan.eventbus;

/**
 * Asks the note list to scroll back to the top.
 */
public class BackToTopEvent {
}
