/*
 * Each constructor fills a different subset: the first sets arg1, the second sets arg1 and arg2,
 * and the third sets only the String arg3. The rest stay at 0 or null, so a listener reads only
 * the fields its type uses.
 */
package com.obrevan.jiazhiquan.eventbus;

/**
 * Asks the main screen to act on a note or user: type 0 follow, 1 like, 2 collect, 3 circle, 4 list change, 5 read report; id, arg1..arg3 are its values.
 */
public class NoteActionEvent {
    public int type;
    public String id;
    public int arg1;
    public int arg2;
    public String arg3;

    public NoteActionEvent(int type, String id, int arg1) {
        this.type = type;
        this.id = id;
        this.arg1 = arg1;
    }

    public NoteActionEvent(int type, String id, int arg1, int arg2) {
        this.type = type;
        this.id = id;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public NoteActionEvent(int type, String id, String arg3) {
        this.type = type;
        this.id = id;
        this.arg3 = arg3;
    }
}
