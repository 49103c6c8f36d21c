/*
 * Bottom share sheet that routes every tap through one onClick. onClick turns the tapped view into
 * a code from 1 to 5, or 0 for cancel, and reports nonzero codes to an optional listener. Every
 * tap closes the sheet. Callers may implement OpListener directly or OnOperationListener, whose
 * default method forwards the same code to onShare.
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

import com.obrevan.jiazhiquan.R;

import app.ui.binding.ShareDialogBinding;

/**
 * Bottom share sheet. A tapped target is reported as 1 wechat, 2 wechat circle, 3 qq zone, 4 qq,
 * 5 copy link; every tap closes the sheet.
 */
public class ShareDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Receives the share code 1 to 5; cancel is never reported.
     */
    public interface OpListener {
        void onOpChoose(int choose);
    }

    /** The same choice reported as onShare(type). */
    public interface OnOperationListener extends OpListener {
        /**
         * Lets a caller implement only onShare. Its default onOpChoose passes the code through
         * unchanged, so both interfaces see the same numbers.
         */
        void onShare(int type);

        @Override
        default void onOpChoose(int choose) {
            onShare(choose);
        }
    }

    private ShareDialogBinding binding;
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
        binding = ShareDialogBinding.inflate(inflater, container, false);
        binding.wechatLayout.setOnClickListener(this);
        binding.wechatCircleLayout.setOnClickListener(this);
        binding.qqZoneLayout.setOnClickListener(this);
        binding.qqLayout.setOnClickListener(this);
        binding.copyLayout.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Stays 0 for cancel or any other view, and 0 is never reported.
        int choose = 0;
        if (v == binding.wechatLayout) {
            choose = 1;
        } else if (v == binding.wechatCircleLayout) {
            choose = 2;
        } else if (v == binding.qqZoneLayout) {
            choose = 3;
        } else if (v == binding.qqLayout) {
            choose = 4;
        } else if (v == binding.copyLayout) {
            choose = 5;
        }
        // e.g. a tap on qqLayout sets choose to 4 and calls onOpChoose(4). With an
        // OnOperationListener that ends in onShare(4).
        if (choose != 0 && listener != null) {
            listener.onOpChoose(choose);
        }
        // Runs for every tap, including cancel and taps with no listener.
        dismissAllowingStateLoss();
    }

    /**
     * Accepts either interface, since OnOperationListener extends OpListener.
     */
    public void setOpListener(OpListener listener) {
        this.listener = listener;
    }
}
