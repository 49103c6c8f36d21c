/*
 * Two-method callback for dialogs with a left and a right button, each receiving the tapped view.
 */
package com.obrevan.jiazhiquan.view.interfaces;

import android.view.View;

/**
 * Receives the left and right button clicks of a two-button dialog.
 */
public interface OnCenterDialogClickListener {
    void onLeft(View view);

    void onRight(View view);
}
