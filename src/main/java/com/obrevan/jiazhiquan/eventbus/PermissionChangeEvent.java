/*
 * Keeps the permission names array as given; the constructor does not copy it.
 */
package com.obrevan.jiazhiquan.eventbus;

/**
 * The answer to a permission request arrived.
 */
public class PermissionChangeEvent {
    public String[] permissions;

    public PermissionChangeEvent(String[] permissions) {
        this.permissions = permissions;
    }
}
