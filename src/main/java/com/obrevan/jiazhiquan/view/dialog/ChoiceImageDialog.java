/*
 * Reuses the two-button OnCenterDialogClickListener for a three-row bottom sheet. Each picture row
 * notifies its side and then dismisses, while cancel dismisses without any callback. The listener
 * is read at tap time, so it can be set any time before the user taps.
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
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;

import app.ui.binding.ChoiceImageViewBinding;

/**
 * Bottom menu to get a picture: left = take a photo, right = pick from the album.
 */
public class ChoiceImageDialog extends DialogFragment {

    private OnCenterDialogClickListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Full width at the bottom with no decor padding, the bottomDialogAnimation style and a
        // 0.25 dim.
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
        ChoiceImageViewBinding binding = ChoiceImageViewBinding.inflate(inflater, container, false);
        // Listener first, then dismiss. With no listener set, the tap only closes.
        binding.tvTakePicture.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeft(v);
            }
            dismissAllowingStateLoss();
        });
        binding.tvAlbum.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRight(v);
            }
            dismissAllowingStateLoss();
        });
        // Cancel makes no callback, so the caller hears nothing when the user backs out this way.
        binding.tvCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    /**
     * Setting null clears the listener; both picture rows then only close.
     */
    public void setOnCenterDialogClickListener(OnCenterDialogClickListener listener) {
        this.listener = listener;
    }
}
