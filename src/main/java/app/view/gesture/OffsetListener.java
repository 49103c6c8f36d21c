/*
 * Callback interface reporting a new horizontal and vertical offset pair.
 */
package app.view.gesture;

/**
 * 传回偏移量
 *
 */
public interface OffsetListener {

    void onOffsetChanged(float xOffset, float yOffset);

}
