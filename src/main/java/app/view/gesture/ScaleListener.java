/*
 * Callback interface invoked with a scale value, a factor and fy.
 */
package app.view.gesture;

public interface ScaleListener {
    /**
     * 当正在被缩放的时候的回调
     */
    void onScale(float scale, float factor, float fy);
}
