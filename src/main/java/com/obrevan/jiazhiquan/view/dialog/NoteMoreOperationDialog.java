/*
 * Bottom menu of a note that maps nine rows to the codes 1 to 9. It hands the code, the tapped
 * view and the current own-note flag to an optional listener, then closes. The own flag can be set
 * before or after the view exists. setIsOwn stores it and applyOwn pushes it to the views once the
 * binding is there. That flag switches the report row's label and shows or hides the delete row.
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
import com.obrevan.jiazhiquan.view.interfaces.OnConfirmResultDialogClickListener2;

import app.ui.binding.ViewNoteMoreOperationBinding;

/**
 * Bottom menu of a note: 1 WeChat, 2 WeChat moments, 3 QZone, 4 QQ, 5 Weibo, 6 copy link,
 * 7 collect, 8 report (comment permissions on the reader's own note), 9 delete (own note only).
 * The listener also gets whether the note is the reader's own.
 */
public class NoteMoreOperationDialog extends DialogFragment {

    /**
     * Stored only so callers can read it back through getType. It does not change the menu. The
     * no-argument constructor gives 0.
     */
    private final int type;
    /**
     * Defaults to false, so until setIsOwn(true) is called the menu shows report and hides delete.
     */
    private boolean isOwn;
    /**
     * Kept after onCreateView so applyOwn can update the labels when setIsOwn is called later. It
     * is null before the view is created.
     */
    private ViewNoteMoreOperationBinding binding;
    private OnConfirmResultDialogClickListener2<Integer> listener;

    public NoteMoreOperationDialog() {
        this.type = 0;
    }

    public NoteMoreOperationDialog(int type) {
        this.type = type;
    }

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
        binding = ViewNoteMoreOperationBinding.inflate(inflater, container, false);
        binding.layoutWechat.setOnClickListener(v -> select(v, 1));
        binding.layoutWechatCircle.setOnClickListener(v -> select(v, 2));
        binding.layoutQqZone.setOnClickListener(v -> select(v, 3));
        binding.layoutQq.setOnClickListener(v -> select(v, 4));
        binding.layoutSina.setOnClickListener(v -> select(v, 5));
        binding.layoutCopy.setOnClickListener(v -> select(v, 6));
        binding.layoutCollection.setOnClickListener(v -> select(v, 7));
        binding.layoutReport.setOnClickListener(v -> select(v, 8));
        // Code 9 can only be tapped when isOwn is true, because applyOwn hides this row otherwise.
        binding.layoutDelete.setOnClickListener(v -> select(v, 9));
        binding.tvCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        // Applies a flag that was set before the view existed. Without this call, an early
        // setIsOwn(true) would be lost.
        applyOwn();
        return binding.getRoot();
    }

    /** Own notes offer comment permissions instead of report, and delete. */
    private void applyOwn() {
        // Before onCreateView there is nothing to update. The stored flag is applied from
        // onCreateView instead.
        if (binding == null) {
            return;
        }
        binding.tvReport.setText(isOwn ? "评论权限" : "举报");
        binding.layoutDelete.setVisibility(isOwn ? View.VISIBLE : View.GONE);
    }

    private void select(View view, int which) {
        if (listener != null) {
            // isOwn is read at tap time, so the listener can treat code 8 as report or as comment
            // permissions.
            listener.onConfirm(view, which, isOwn);
        }
        dismissAllowingStateLoss();
    }

    public int getType() {
        return type;
    }

    public void setIsOwn(boolean isOwn) {
        this.isOwn = isOwn;
        applyOwn();
    }

    public void setOnCenterDialogClickListener(OnConfirmResultDialogClickListener2<Integer> listener) {
        this.listener = listener;
    }
}
