package app.view.gesture;

import android.view.MotionEvent;

/**
 * View被fling时的监听
 *
 */
public interface FlingListener {

    /**
     * 当View被fling（轻抚）的时候的回调
     *
     * @param e1        开始监听的触摸事件
     * @param e2        当前的触摸事件
     * @param velocityX X轴方向的速率
     * @param velocityY Y轴方向的速率
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
