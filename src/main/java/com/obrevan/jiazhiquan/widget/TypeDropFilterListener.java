/*
 * Narrows FilterListener so that implementers handle item selection and a single expand callback.
 * The default onVisibilityChanged forwards each visibility change unchanged, so visible true for a
 * type arrives as expanded true for that same type.
 */
package com.obrevan.jiazhiquan.widget;

import com.obrevan.jiazhiquan.http.bean.response.NoteValueBean;

import app.core.lib.widget.FilterListener;

/**
 * The filter listener with the showing or hiding reported as onExpandChanged.
 */
public interface TypeDropFilterListener extends FilterListener {
    void onExpandChanged(int type, boolean expanded);

    @Override
    void onItemSelected(int type, NoteValueBean bean);

    @Override
    default void onVisibilityChanged(int type, boolean visible) {
        onExpandChanged(type, visible);
    }
}
