/*
 * Carries the note id, the new like flag and the like count, the same shape CollectedEvent uses
 * for collects.
 */
package com.obrevan.jiazhiquan.eventbus;

/**
 * A note was liked (1) or unliked (0).
 */
public class ThumbsupEvent {
    public String noteId;
    public int thumbsup;
    public int thumbsupCount;

    public ThumbsupEvent(String noteId, int thumbsup, int thumbsupCount) {
        this.noteId = noteId;
        this.thumbsup = thumbsup;
        this.thumbsupCount = thumbsupCount;
    }
}
