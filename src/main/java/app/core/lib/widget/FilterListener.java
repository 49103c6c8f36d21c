/*
 * Implemented by whoever hosts a drop-down filter; both calls pass the filter's type along with
 * either the picked bean or the new visibility.
 */
package app.core.lib.widget;

import com.obrevan.jiazhiquan.http.bean.response.NoteValueBean;

/**
 * Receives the item picked in a drop-down filter and the filter's showing or hiding.
 */
public interface FilterListener {
    void onItemSelected(int type, NoteValueBean bean);

    void onVisibilityChanged(int type, boolean visible);
}
