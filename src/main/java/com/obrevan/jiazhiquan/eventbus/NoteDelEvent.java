/*
 * Carries only the deleted note's id, set by the constructor.
 */
package com.obrevan.jiazhiquan.eventbus;

/**
 * A note was deleted.
 */
public class NoteDelEvent {
    public String noteId;

    public NoteDelEvent(String noteId) {
        this.noteId = noteId;
    }
}
