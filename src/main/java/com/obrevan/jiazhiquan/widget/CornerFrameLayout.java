/*
 * Draws its children inside a rounded rectangle with its own radius on each corner. The radii
 * array uses the layout Path.addRoundRect expects, with x and y radii for each corner in clockwise
 * order from top-left. Setters write into the array and invalidate, and dispatchDraw rebuilds the
 * clip path from the current size on every draw.
 */
package com.obrevan.jiazhiquan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that clips its content to rounded corners.
 */
public class CornerFrameLayout extends FrameLayout {

    /** top-left, top-right, bottom-right, bottom-left, each as x and y radius. */
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public CornerFrameLayout(Context context) {
        super(context);
    }

    public CornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The same radius on all four corners. */
    public void setRadius(float radius) {
        setPairRadii(radius, radius, radius, radius);
    }

    public void setRadius(int radius) {
        setRadius((float) radius);
    }

    /**
     * Reports the top-left x radius only, cut to an int; it matches all four corners only after
     * setRadius.
     */
    public int getRadius() {
        return (int) radii[0];
    }

    /** Radii of the top-left, top-right, bottom-right and bottom-left corners. */
    public void setPairRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Each corner gets equal x and y radii, so every corner is a circular arc.
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rebuilt on each draw so the clip follows size changes without needing onSizeChanged.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // The save and restore pair limit the clip to the children; the view's own background is
        // drawn before dispatchDraw and is not clipped.
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
