/*
 * Update prompt whose force flag and text must be set before show, because onCreateView reads them
 * once. The right button only notifies the listener and keeps the dialog open, so the caller can
 * drive setProgress during the download and reset afterwards. Both methods do nothing until the
 * view exists. The left button notifies and closes; when forced it is hidden and the dialog can't
 * be cancelled.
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

import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;

import app.ui.binding.UpdateDialogBinding;

/**
 * New-version dialog. Right = update now (the listener starts the download). A forced update has no
 * left button, can't be cancelled and shows the download progress on the right button; otherwise left
 * = later, which closes the dialog.
 */
public class UpdateDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Shared by onCreateView and reset, so the restored label matches the first one.
     */
    private static final String UPDATE_TEXT = "立即更新";

    private UpdateDialogBinding binding;
    private OnCenterDialogClickListener onCenterDialogClickListener;
    /**
     * Read only in onCreateView. Changing it after the dialog is shown changes neither
     * cancelability nor the buttons.
     */
    private boolean force;
    private String content;

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOnCenterDialogClickListener(OnCenterDialogClickListener listener) {
        this.onCenterDialogClickListener = listener;
    }

    /**
     * @param progress download progress, 0 to 1
     */
    public void setProgress(float progress) {
        // Before onCreateView there is no button to update, so the call is ignored.
        if (binding == null) {
            return;
        }
        binding.tvRight.setEnabled(false);
        // Disabling the button keeps further taps from reaching onRight during the download. For
        // example, progress 0.456 gives Math.round(45.6) = 46 and the label ends in 46%.
        binding.tvRight.setText("正在下载 " + Math.round(progress * 100) + "%");
    }

    /**
     * Back to the state before the download (after it failed or finished).
     */
    public void reset() {
        if (binding == null) {
            return;
        }
        // Re-enables the button that setProgress disabled, so the user can start the update again.
        binding.tvRight.setEnabled(true);
        binding.tvRight.setText(UPDATE_TEXT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // When forced, back presses and outside taps don't close the dialog.
        setCancelable(!force);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding = UpdateDialogBinding.inflate(inflater, container, false);
        binding.tvContent.setText(content);
        binding.tvLeft.setText("以后再说");
        binding.tvRight.setText(UPDATE_TEXT);
        // The divider is hidden along with the left button so no dangling line remains.
        if (force) {
            binding.tvLeft.setVisibility(View.GONE);
            binding.viewLine.setVisibility(View.GONE);
        }
        binding.tvLeft.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvLeft) {
            if (onCenterDialogClickListener != null) {
                onCenterDialogClickListener.onLeft(v);
            }
            dismissAllowingStateLoss();
        } else if (v == binding.tvRight) {
            if (onCenterDialogClickListener != null) {
                onCenterDialogClickListener.onRight(v);
            }
        }
    }
}
