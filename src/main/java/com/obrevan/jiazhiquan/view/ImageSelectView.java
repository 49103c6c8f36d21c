/*
 * Hosts the image picker layout. Both constructors lead to the two-argument one, which inflates
 * the layout straight into this FrameLayout and keeps its binding.
 */
package com.obrevan.jiazhiquan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui.binding.ImageSelectBinding;

/**
 * The image picker area of the publish screens (layout view_image_select: the chosen images in
 * ll_container and the add button fl_add).
 */
public class ImageSelectView extends FrameLayout {

    private final ImageSelectBinding binding;

    public ImageSelectView(Context context) {
        // Instances created in code pass null attrs so they share the inflating constructor.
        this(context, null);
    }

    public ImageSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ImageSelectBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
