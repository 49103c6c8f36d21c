/*
 * Shows a bottom menu whose rows depend on the mine flag, which must be set before the view is
 * created. True shows delete and hides report, false does the reverse, and copy always shows.
 * Every row goes through select, which passes its fixed code to the listener and closes; cancel
 * closes without a code.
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

import app.ui.binding.CommentOperatorBinding;

/**
 * Bottom menu for a comment: copy (0), report (1) for other people's comments, delete (2) for
 * the reader's own.
 */
public class CommentOperatorDialog extends DialogFragment {

    public interface OpListener {
        void onSelect(int which);
    }

    /**
     * Read only in onCreateView. It is false by default, so callers that never set it get the
     * report layout.
     */
    private boolean mine;
    private OpListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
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
        CommentOperatorBinding binding = CommentOperatorBinding.inflate(inflater, container, false);
        // For example, mine true gives copy and delete, and mine false gives copy and report.
        binding.report.setVisibility(mine ? View.GONE : View.VISIBLE);
        binding.delete.setVisibility(mine ? View.VISIBLE : View.GONE);
        // A hidden row can't be tapped, so with mine true code 1 never arrives, and with mine
        // false code 2 never arrives.
        binding.copy.setOnClickListener(v -> select(0));
        binding.report.setOnClickListener(v -> select(1));
        binding.delete.setOnClickListener(v -> select(2));
        binding.cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    private void select(int which) {
        // The listener gets the code before dismiss. Without a listener, the row just closes.
        if (listener != null) {
            listener.onSelect(which);
        }
        dismissAllowingStateLoss();
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public void setListener(OpListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        // Tagged with the class name.
        show(manager, CommentOperatorDialog.class.getName());
    }
}
