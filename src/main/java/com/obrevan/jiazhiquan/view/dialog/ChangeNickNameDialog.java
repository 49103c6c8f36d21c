/*
 * Edits a nickname in a centred dialog. The alias passed at construction seeds the text field with
 * the cursor at its end, and a confirm tap reads the field at that moment. Only the close icon
 * dismisses, so the caller decides after checking the text whether to close the dialog or leave it
 * up for another try.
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

import com.obrevan.jiazhiquan.view.interfaces.OnConfirmResultDialogClickListener;

import app.ui.binding.ChangeNickNameBinding;

/**
 * Centre dialog to edit the nickname: starts with the current alias; confirm hands the trimmed
 * text to the listener (the dialog stays open until the caller dismisses it), close dismisses.
 */
public class ChangeNickNameDialog extends DialogFragment {

    private final String alias;
    private OnConfirmResultDialogClickListener<String> listener;

    /**
     * The no-argument form passes a null alias, which leaves the field empty and skips the cursor
     * placement.
     */
    public ChangeNickNameDialog() {
        this(null);
    }

    public ChangeNickNameDialog(String alias) {
        this.alias = alias;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Full width and centred on a transparent window background, with no animation or dim
        // changes.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ChangeNickNameBinding binding = ChangeNickNameBinding.inflate(inflater, container, false);
        // The title is set here in code rather than taken from the layout.
        binding.tvContent.setText("修改昵称");
        binding.etChangeName.setText(alias);
        // The cursor is placed only for a non-null alias: alias "abcd" puts it at 4, after the
        // last character.
        if (alias != null) {
            binding.etChangeName.setSelection(alias.length());
        }
        binding.ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                // Leading and trailing spaces are dropped: "  abc " arrives as "abc", and input
                // made only of spaces arrives empty.
                listener.onConfirm(v, binding.etChangeName.getText().toString().trim());
            }
        });
        return binding.getRoot();
    }

    public void setOnCenterDialogClickListener(OnConfirmResultDialogClickListener<String> listener) {
        this.listener = listener;
    }
}
