/*
 * Shows the text set through setContent in a loading layout on a transparent window. The window's
 * size and position are left unchanged, so the layout's own size and the default window placement
 * apply.
 */
package com.obrevan.jiazhiquan.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.ui.binding.ViewLoadingCustomBinding;

/**
 * Loading indicator with a line of text, shown by the screens while a request runs.
 */
public class LoadingDialog extends DialogFragment {

    /**
     * Read once when the view is created. Null, the default, is passed straight to setText.
     */
    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Only the window background is cleared, so the layout's own shape shows through.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ViewLoadingCustomBinding binding = ViewLoadingCustomBinding.inflate(inflater, container, false);
        binding.tvContent.setText(content);
        return binding.getRoot();
    }
}
