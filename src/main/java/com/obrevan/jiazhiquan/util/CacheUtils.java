/*
 * Measures and empties the internal and external cache directories by walking each tree
 * recursively. getTotalCacheFormatSize sums both trees through folderSize and renders the total
 * with formatSize. clearAllCache deletes everything below both roots but keeps the root folders.
 */
package com.obrevan.jiazhiquan.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CacheUtils {

    public static String getTotalCacheFormatSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        // A missing directory, such as a null external cache, counts as zero bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for an unreadable directory, which then adds nothing.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A directory is emptied first because File.delete removes only empty directories.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    /** 0 → "0K", 1536 → "1.50KB", 5 MB → "5.00MB". */
    private static String formatSize(long size) {
        if (size == 0) {
            return "0K";
        }
        // Anything under 1 MiB is shown in KB, so 512 bytes gives "0.50KB".
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }
}
