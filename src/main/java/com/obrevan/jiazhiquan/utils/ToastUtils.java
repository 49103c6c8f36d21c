/*
 * Passes the text unchanged to ToastUtil.showInfo.
 */
package com.obrevan.jiazhiquan.utils;

import app.core.util.ToastUtil;

/**
 * Shows a plain message toast.
 */
public class ToastUtils {

    public static void show(String text) {
        ToastUtil.showInfo(text);
    }
}
