// Stand-in for AppUpdate (com.vector.update_app, not served): the library's own update dialog is not used by the app; only
// its "is showing" flag is read, and it never shows.
package com.vector.update_app;

public class UpdateDialogFragment {
    public static boolean isShow = false;
}
