/*
 * Holds a note id with a long time value; the empty constructor and setters let it be built first
 * and filled afterwards.
 */
package com.obrevan.jiazhiquan.bean;

/**
 * A note read at a time (milliseconds), kept to mark read notes.
 */
public class NoteReadItem {
    private String id;
    /**
     * Zero when the empty constructor is used and setDate is never called.
     */
    private long date;

    public NoteReadItem() {
    }

    public NoteReadItem(String id, long date) {
        this.id = id;
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
