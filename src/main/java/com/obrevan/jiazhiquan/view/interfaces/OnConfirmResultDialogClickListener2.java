/*
 * Generic callback that receives the tapped view, the result and whether the item is the user's
 * own.
 */
package com.obrevan.jiazhiquan.view.interfaces;

import android.view.View;

/**
 * Receives the confirmed result of a dialog together with whether the item is the user's own.
 */
public interface OnConfirmResultDialogClickListener2<T> {
    void onConfirm(View view, T result, boolean isOwn);
}
