/*
 * Builds a centred two-button dialog whose text and behaviour come from setters called before
 * show. The setters only store fields. onViewCreated copies content and rightString into the
 * views, and onClick sends each tap first to the listener and then, depending on the side and
 * rightDismiss, to dismiss.
 */
package com.obrevan.jiazhiquan.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;

import app.ui.binding.ViewCenterCustomBinding;

/**
 * Centred confirm dialog: a message, a left (cancel) button that always closes it and a right
 * button that closes it when rightDismiss is set. Values are read when the view is created.
 */
public class CenterDialog extends DialogFragment implements View.OnClickListener {

    private ViewCenterCustomBinding binding;
    /**
     * Starts as an empty string, so the message view never gets null when setContent is not
     * called.
     */
    private String content = "";
    private String rightString;
    private boolean rightDismiss;
    private OnCenterDialogClickListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The window is styled only when one exists. The dialog then fills the width, sits centred
        // over a 0.25 dim, uses centerDialogAnimation and is not cancelled by taps outside it.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            attributes.windowAnimations = R.style.centerDialogAnimation;
            attributes.dimAmount = 0.25f;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(false);
        }
        binding = ViewCenterCustomBinding.inflate(inflater, container, false);
        binding.left.setOnClickListener(this);
        binding.right.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.content.setText(content);
        // A null or empty rightString keeps the button text from the layout.
        if (!TextUtils.isEmpty(rightString)) {
            binding.right.setText(rightString);
        }
    }

    @Override
    public void onClick(View v) {
        // For both buttons, the listener runs before any dismiss.
        if (v == binding.left) {
            if (listener != null) {
                listener.onLeft(v);
            }
            dismissAllowingStateLoss();
        } else if (v == binding.right) {
            if (listener != null) {
                listener.onRight(v);
            }
            // With rightDismiss false (the default), the dialog stays open after the right tap
            // until the caller dismisses it.
            if (rightDismiss) {
                dismissAllowingStateLoss();
            }
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRightString(String rightString) {
        this.rightString = rightString;
    }

    public boolean getRightDismiss() {
        return rightDismiss;
    }

    public boolean isRightDismiss() {
        return rightDismiss;
    }

    public void setRightDismiss(boolean rightDismiss) {
        this.rightDismiss = rightDismiss;
    }

    /**
     * Null is allowed; the buttons then only apply their dismiss behaviour.
     */
    public void setOnCenterDialogClickListener(OnCenterDialogClickListener listener) {
        this.listener = listener;
    }
}
