/*
 * Implementations receive either onGranted or onDenied with one permission name.
 */
package com.obrevan.jiazhiquan.permission;

/**
 * Result of a permission request: all granted, or the first permission that is missing.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied(String permission);
}
