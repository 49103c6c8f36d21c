/*
 * Recomputes the outline from the view's current width and height each time it is asked, so the
 * shape follows the view's size while the radius stays as constructed.
 */
package com.obrevan.jiazhiquan.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline with rounded corners of the given radius in pixels (clips a view with clipToOutline).
 */
public class RoundOutlineProvider extends ViewOutlineProvider {

    private final float radius;

    public RoundOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // For example, a 100×40 px view with radius 8 gets the rectangle from (0,0) to (100,40)
        // with 8 px corners.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
