package app.view.gesture;

import android.widget.ImageView;

/**
 * 告诉被拖动的View 现在移动的量
 */
public interface ImageDragListener {
    /**
     * 当被拖动时的回调
     */
    void onDrag(ImageView view, float dx, float dy);
}
