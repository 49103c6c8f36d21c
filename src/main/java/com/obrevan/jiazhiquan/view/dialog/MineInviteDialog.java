/*
 * Bottom sheet that turns each tapped entry into an integer code for an optional listener and then
 * dismisses itself. The flag given to the constructor decides whether the last entry is shown.
 * onCreateView first styles the dialog window and then inflates and wires the layout. Callers
 * build the dialog, attach the listener with the chainable setter and show it through the
 * one-argument show, which uses the class name as the fragment tag.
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

import app.ui.binding.DialogMineInviteBinding;

/**
 * Invite sheet: 0 WeChat, 1 WeChat moments, 2 QQ, 3 QZone, 4 copy link, 5 poster, 6 my invites
 * (hidden when opened from a web page).
 */
public class MineInviteDialog extends DialogFragment {

    /**
     * Callback for a tapped entry; which is one of the codes 0 to 6 from the class comment.
     */
    public interface OpListener {
        void onSelect(int which);
    }

    /**
     * Set only through the constructors. The no-argument constructor, which the fragment framework
     * uses when it recreates a fragment, passes false, so a recreated dialog shows the last entry
     * again.
     */
    private final boolean fromWeb;
    private OpListener listener;

    public MineInviteDialog() {
        this(false);
    }

    public MineInviteDialog(boolean fromWeb) {
        this.fromWeb = fromWeb;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getDialog or its window can be null, so the styling is skipped then. Otherwise the
        // window is full width, as tall as its content, pinned to the bottom with a slide
        // animation, dimmed behind by 0.25, and given a transparent background so only the
        // layout's own shape shows.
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
        DialogMineInviteBinding binding = DialogMineInviteBinding.inflate(inflater, container, false);
        binding.tvWx.setOnClickListener(v -> select(0));
        binding.tvWxC.setOnClickListener(v -> select(1));
        binding.tvQq.setOnClickListener(v -> select(2));
        binding.tvQqC.setOnClickListener(v -> select(3));
        binding.tvCopy.setOnClickListener(v -> select(4));
        binding.tvPoster.setOnClickListener(v -> select(5));
        binding.llMInvite.setOnClickListener(v -> select(6));
        // GONE rather than INVISIBLE, so the hidden entry also gives up its space in the sheet.
        binding.llMInvite.setVisibility(fromWeb ? View.GONE : View.VISIBLE);
        binding.ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    /**
     * The listener is told before the dismiss. With no listener set, a tap only closes the sheet.
     */
    private void select(int which) {
        if (listener != null) {
            listener.onSelect(which);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Returns this so calls can be chained, e.g. new
     * MineInviteDialog(true).setListener(l).show(fm).
     */
    public MineInviteDialog setListener(OpListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, MineInviteDialog.class.getName());
    }
}
