/*
 * Shows a panel over a dimmed background, with the layout of both taken from a generated view
 * binding. init runs from every constructor and inflates that layout straight into this view.
 * setContentView replaces whatever sits in the binding's llContainer, and a tap on the
 * background's vBg hides the whole view.
 */
package com.obrevan.jiazhiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import app.ui.binding.DropFilterBinding;

/**
 * Drop-down panel over a dimmed background: subclasses put their content in it with
 * setContentView; a tap on the background hides the panel.
 */
public class DropFilterView extends FrameLayout {

    private DropFilterBinding binding;

    public DropFilterView(Context context) {
        super(context);
        init(context);
    }

    public DropFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DropFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the parent with attach set to true makes the inflated views children of
        // this layout.
        binding = DropFilterBinding.inflate(LayoutInflater.from(context), this, true);
        // Hides only by visibility; nothing is removed, so the content is still there when the
        // view is shown again.
        binding.vBg.setOnClickListener(v -> setVisibility(GONE));
    }

    public void setContentView(@LayoutRes int layoutId) {
        // Cleared first so each call replaces the content rather than stacking layouts.
        binding.llContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, binding.llContainer, true);
    }
}
