/*
 * Offers two buttons that overwrite the static StaticValue.BASE_URL and BASE_H5_URL fields in
 * place, store the release flag in the default MMKV, and then close; the close button changes
 * nothing. Because these are shared static fields, every later reader sees the new hosts.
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

import com.obrevan.jiazhiquan.util.StaticValue;
import com.tencent.mmkv.MMKV;

import app.ui.binding.EnvironmentChoiceBinding;

/**
 * Debug-build server picker (opened from the password login with the test account): switches
 * StaticValue's API and H5 hosts between the dev and release servers and remembers the choice
 * under StaticValue.IS_RELEASE. The API client picks up the new host on its next call.
 */
public class ChoiceEnvironmentDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Centred and full width on a transparent window background.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        EnvironmentChoiceBinding binding = EnvironmentChoiceBinding.inflate(inflater, container, false);
        // A fixed label followed by the host in use when the dialog opens.
        binding.content.setText("当前环境：" + StaticValue.BASE_URL);
        binding.close.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.dev.setOnClickListener(v -> choose(false));
        binding.release.setOnClickListener(v -> choose(true));
        return binding.getRoot();
    }

    private void choose(boolean release) {
        // Both hosts are set from the same flag: true takes the two _RELEASE values and false
        // takes the two _DEV values.
        StaticValue.BASE_URL = release ? StaticValue.BASE_URL_RELEASE : StaticValue.BASE_URL_DEV;
        StaticValue.BASE_H5_URL = release ? StaticValue.BASE_H5_URL_RELEASE : StaticValue.BASE_H5_URL_DEV;
        // Stored as a boolean under the key held in StaticValue.IS_RELEASE, after both fields have
        // changed.
        MMKV.defaultMMKV().encode(StaticValue.IS_RELEASE, release);
        dismissAllowingStateLoss();
    }
}
