/*
 * Callback receiving the scrolled view with its X and Y distances.
 */
package app.view.gesture;

import android.view.View;

/**
 * 附属在被滑动View上 的滑动监听
 *
 */
public interface ViewScrollListener {
    void onViewScroll(View view, float distanceX, float distanceY);
}
