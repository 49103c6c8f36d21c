/*
 * Lets a caller implement onLeftClick and onRightClick instead of onLeft and onRight. The default
 * methods forward each dialog callback to its renamed counterpart.
 */
package com.obrevan.jiazhiquan.view.dialog;

import android.view.View;

import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;

/**
 * The two-button dialog listener with the clicks named onLeftClick and onRightClick.
 */
public interface ImpClickListener extends OnCenterDialogClickListener {
    void onLeftClick(View view);

    void onRightClick(View view);

    @Override
    default void onLeft(View view) {
        onLeftClick(view);
    }

    @Override
    default void onRight(View view) {
        onRightClick(view);
    }
}
