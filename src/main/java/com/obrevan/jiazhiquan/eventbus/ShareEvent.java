/*
 * Carries only the shared note's id, set by the constructor.
 */
package com.obrevan.jiazhiquan.eventbus;

/**
 * A note was shared.
 */
public class ShareEvent {
    public String noteId;

    public ShareEvent(String noteId) {
        this.noteId = noteId;
    }
}
