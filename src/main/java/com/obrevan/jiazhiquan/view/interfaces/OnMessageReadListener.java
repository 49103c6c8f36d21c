/*
 * Callback without arguments, invoked once messages have been marked read.
 */
package com.obrevan.jiazhiquan.view.interfaces;

/**
 * Told when messages have been marked read.
 */
public interface OnMessageReadListener {
    void onConfirm();
}
