/*
 * Mutable snapshot of one note's counters, filled in full by the constructor and changed field by
 * field through setters. thumbsup and collected sit beside their counts as separate ints, so
 * changing one leaves the other as it was: a caller that changes the like or collect state updates
 * the matching count separately.
 */
package com.obrevan.jiazhiquan.bean;

/**
 * The counters of one note, handed to other screens through NoteInfoEvent.
 */
public class NoteInfo {
    private String noteId;
    private int thumbsup;
    private int thumbsupCount;
    private int collected;
    private int collectedCount;
    private int commentCount;
    private int shareCount;

    /**
     * Argument order is noteId, then like state and count, collect state and count, then comment
     * and share counts; every number is a plain int with no range check.
     */
    public NoteInfo(String noteId, int thumbsup, int thumbsupCount, int collected, int collectedCount, int commentCount, int shareCount) {
        this.noteId = noteId;
        this.thumbsup = thumbsup;
        this.thumbsupCount = thumbsupCount;
        this.collected = collected;
        this.collectedCount = collectedCount;
        this.commentCount = commentCount;
        this.shareCount = shareCount;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public int getThumbsup() {
        return thumbsup;
    }

    public void setThumbsup(int thumbsup) {
        this.thumbsup = thumbsup;
    }

    public int getThumbsupCount() {
        return thumbsupCount;
    }

    public void setThumbsupCount(int thumbsupCount) {
        this.thumbsupCount = thumbsupCount;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public int getCollectedCount() {
        return collectedCount;
    }

    public void setCollectedCount(int collectedCount) {
        this.collectedCount = collectedCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }
}
