/*
 * Bottom menu with a single action row and a cancel row. The action row calls an optional listener
 * and then closes. Cancel only closes. Callers set the listener and show the menu through
 * show(FragmentManager), which uses the class name as the tag.
 */
package com.obrevan.jiazhiquan.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.obrevan.jiazhiquan.R;

import app.ui.binding.DialogNoteDelBinding;

/**
 * Bottom menu of a note with one item, delete.
 */
public class NoteDelDialog extends DialogFragment {

    /**
     * Takes no argument because there is only one action to report.
     */
    public interface OpListener {
        void onSelect();
    }

    private OpListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Usual bottom-sheet window setup; skipped when there is no dialog window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            attributes.windowAnimations = R.style.bottomDialogAnimation;
            attributes.dimAmount = 0.25f;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        DialogNoteDelBinding binding = DialogNoteDelBinding.inflate(inflater, container, false);
        binding.tvItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect();
            }
            dismissAllowingStateLoss();
        });
        // Cancel never reaches the listener.
        binding.tvCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    public void setListener(OpListener listener) {
        this.listener = listener;
    }

    /**
     * Using the class name as the tag gives every instance the same tag.
     */
    public void show(FragmentManager manager) {
        show(manager, NoteDelDialog.class.getName());
    }
}
