/*
 * Keeps the list it was given, not a copy, so listeners see the sender's own list object.
 */
package com.obrevan.jiazhiquan.eventbus;

/**
 * Fresh counters of notes, for every screen that shows them.
 */
public class NoteInfoEvent {
    public java.util.List<com.obrevan.jiazhiquan.bean.NoteInfo> noteInfos;

    public NoteInfoEvent(java.util.List<com.obrevan.jiazhiquan.bean.NoteInfo> noteInfos) {
        this.noteInfos = noteInfos;
    }
}
