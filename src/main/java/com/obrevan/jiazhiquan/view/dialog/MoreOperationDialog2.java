/*
 * Bottom menu for another user's page that maps its rows to the codes 1 and 2 and hands the code
 * and the tapped view to an optional listener. The menu then dismisses itself. The user bean given
 * to the constructor decides only the label of the first row. The shared layout also holds a
 * delete row, which this menu always hides.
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
import com.obrevan.jiazhiquan.http.bean.AuthorBean;
import com.obrevan.jiazhiquan.view.interfaces.OnConfirmResultDialogClickListener;

import app.ui.binding.MoreOperationBinding;

/**
 * Bottom menu on another user's page: 1 block or unblock, 2 report.
 */
public class MoreOperationDialog2 extends DialogFragment {

    /**
     * May be null when the no-argument constructor is used, which the framework does on
     * recreation. In that case the first row shows the block label.
     */
    private final AuthorBean user;
    private OnConfirmResultDialogClickListener<Integer> listener;

    public MoreOperationDialog2() {
        this.user = null;
    }

    public MoreOperationDialog2(AuthorBean user) {
        this.user = user;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Same window styling as the other bottom sheets: full width, wrap content, bottom
        // gravity, 0.25 dim and a transparent background. It is skipped when there is no dialog
        // window.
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
        MoreOperationBinding binding = MoreOperationBinding.inflate(inflater, container, false);
        // Only getInBlackList() == 1 counts as already blocked and shows the unblock label. Any
        // other value, or a null user, shows the block label.
        binding.tvBlack.setText(user != null && user.getInBlackList() == 1 ? "取消拉黑" : "拉黑");
        binding.layoutDelete.setVisibility(View.GONE);
        binding.layoutBlack.setOnClickListener(v -> select(v, 1));
        // Both report rows send 2, so the listener can't tell them apart.
        binding.layoutReport.setOnClickListener(v -> select(v, 2));
        binding.layoutTousu.setOnClickListener(v -> select(v, 2));
        binding.tvCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    /**
     * The listener is notified first, then the menu closes whether or not a listener is set.
     */
    private void select(View view, int which) {
        if (listener != null) {
            listener.onConfirm(view, which);
        }
        dismissAllowingStateLoss();
    }

    public void setOnCenterDialogClickListener(OnConfirmResultDialogClickListener<Integer> listener) {
        this.listener = listener;
    }
}
