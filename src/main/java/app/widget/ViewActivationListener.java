package app.widget;

import android.view.View;

/**
 * 被激活/失活监听
 *
 */
public interface ViewActivationListener {

    /**
     * 被激活
     */
    void onActivated(boolean forced, View info);

    /**
     * 被失活
     */
    void onDeactivated(boolean forced, View info);
}
