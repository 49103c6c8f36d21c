/*
 * Carries one int request code; RELOAD is the only code defined here.
 */
package com.obrevan.jiazhiquan.eventbus;

/**
 * Asks the H5 pages to act; type is one of the constants.
 */
public class H5Event {
    public static final int RELOAD = 1;

    public int type;

    public H5Event(int type) {
        this.type = type;
    }
}
