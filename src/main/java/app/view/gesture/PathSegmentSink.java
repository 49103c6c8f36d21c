/*
 * Receiver for path segment calls: move, arc, conic and quad, all taking float values.
 */
package app.view.gesture;

public interface PathSegmentSink {
    void moveTo(float x, float y);
    void arcTo(float radiusX, float radiusY, float rotateXDegrees, float x, float y);
    void conicTo(float x, float y, float weight);
    void quadTo(float x1, float y1, float x2, float y2);
}
