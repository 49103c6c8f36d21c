package com.obrevan.jiazhiquan.permission;

/**
 * Base class for permission results written as subclasses.
 */
public abstract class PermissionsResultAction implements PermissionCallback {
}
