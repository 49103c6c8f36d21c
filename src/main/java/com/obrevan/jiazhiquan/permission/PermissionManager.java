/*
 * One shared, stateless instance narrows the requested permissions to those not yet granted and
 * acts on that list. An empty list, which includes an empty request, calls onGranted at once on
 * the calling thread. A non-empty list goes to the system prompt under REQUEST_CODE; on that path
 * the callback is neither stored nor called. Hosts must therefore match REQUEST_CODE in their own
 * result handling to learn the outcome.
 */
package com.obrevan.jiazhiquan.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and asks for runtime permissions. When everything asked for is already granted the
 * callback's onGranted runs at once; otherwise the system prompt is shown, and its answer comes
 * back through the host's onRequestPermissionsResult (BaseActivity posts a PermissionChangeEvent).
 */
public class PermissionManager {

    /**
     * Result handlers compare against this value to tell these requests apart from others.
     */
    public static final int REQUEST_CODE = 0x5E;

    private static final PermissionManager INSTANCE = new PermissionManager();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context, String permission) {
        // A null context counts as not granted instead of throwing.
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isGranted(Context context, String permission) {
        return hasPermission(context, permission);
    }

    /**
     * Keeps the input order and any duplicates. For example, with CAMERA granted, [CAMERA,
     * RECORD_AUDIO] yields [RECORD_AUDIO].
     */
    private String[] missing(Context context, String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                list.add(permission);
            }
        }
        return list.toArray(new String[0]);
    }

    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        String[] missing = missing(activity, permissions);
        if (missing.length == 0) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
    }

    public void requestPermissions(Fragment fragment, String[] permissions, PermissionCallback callback) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        String[] missing = missing(fragment.requireContext(), permissions);
        if (missing.length == 0) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        // The request goes through the fragment, so the answer arrives in the fragment's
        // onRequestPermissionsResult rather than the activity's.
        fragment.requestPermissions(missing, REQUEST_CODE);
    }

    /**
     * Behaves the same as requestPermissions; request below is a second alias, and both exist only
     * for activities.
     */
    public void requestPermission(Activity activity, String[] permissions, PermissionCallback callback) {
        requestPermissions(activity, permissions, callback);
    }

    public void request(Activity activity, String[] permissions, PermissionCallback callback) {
        requestPermissions(activity, permissions, callback);
    }
}
