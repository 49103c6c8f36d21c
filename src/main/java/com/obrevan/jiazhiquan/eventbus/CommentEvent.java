/*
 * Carries the note id and the new comment count in public fields set by the constructor.
 */
package com.obrevan.jiazhiquan.eventbus;

/**
 * The comment count of a note changed.
 */
public class CommentEvent {
    public String noteId;
    public int commentCount;

    public CommentEvent(String noteId, int commentCount) {
        this.noteId = noteId;
        this.commentCount = commentCount;
    }
}
