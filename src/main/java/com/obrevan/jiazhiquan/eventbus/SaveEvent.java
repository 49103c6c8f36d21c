/*
 * The short constructor sets only success and path, leaving position, width and height at 0 and id
 * null. Those fields mean something only for events built with the six-argument constructor.
 */
package com.obrevan.jiazhiquan.eventbus;

/**
 * An image was saved: the avatar or background (path), or an edited picture (position, path, size, id).
 */
public class SaveEvent {
    public boolean success;
    public int position;
    public String path;
    public int width;
    public int height;
    public String id;

    public SaveEvent(boolean success, String path) {
        this.success = success;
        this.path = path;
    }

    public SaveEvent(boolean success, int position, String path, int width, int height, String id) {
        this.success = success;
        this.position = position;
        this.path = path;
        this.width = width;
        this.height = height;
        this.id = id;
    }
}
