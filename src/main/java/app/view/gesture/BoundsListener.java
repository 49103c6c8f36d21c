package app.view.gesture;

import android.graphics.RectF;

/**
 * Callback with a RectF describing the scaled view's current extent.
 */
public interface BoundsListener {
    /**
     * 告诉被缩放的View的宽高等信息
     *
     * @param bounds bounds
     */
    void onBoundsChanged(RectF bounds);
}
