/*
 * Carries only the read note's id, set by the constructor.
 */
package com.obrevan.jiazhiquan.eventbus;

/**
 * A note was read.
 */
public class NoteReadEvent {
    public String noteId;

    public NoteReadEvent(String noteId) {
        this.noteId = noteId;
    }
}
