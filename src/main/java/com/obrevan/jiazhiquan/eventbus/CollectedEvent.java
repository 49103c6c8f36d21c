/*
 * Carries the note id, the new flag and the collect count, all public and set once by the
 * constructor.
 */
package com.obrevan.jiazhiquan.eventbus;

/**
 * A note was collected (1) or uncollected (0).
 */
public class CollectedEvent {
    public String noteId;
    public int collected;
    public int collectedCount;

    public CollectedEvent(String noteId, int collected, int collectedCount) {
        this.noteId = noteId;
        this.collected = collected;
        this.collectedCount = collectedCount;
    }
}
