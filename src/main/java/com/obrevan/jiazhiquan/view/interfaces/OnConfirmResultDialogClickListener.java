/*
 * Generic callback that receives the tapped view and the result it confirmed.
 */
package com.obrevan.jiazhiquan.view.interfaces;

import android.view.View;

/**
 * Receives the confirmed result of a dialog (a choice, an entered text ...).
 */
public interface OnConfirmResultDialogClickListener<T> {
    void onConfirm(View view, T result);
}
