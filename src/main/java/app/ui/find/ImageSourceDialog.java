/*
 * Shows a bottom sheet with three choices and passes the chosen number to one listener, then
 * closes. The caller sets the draft count and a listener, then calls show. onCreateView styles the
 * window to span the bottom edge, writes the count into the draft label and wires the three clicks
 * to select. All listener setters write the same field, so the last one called wins.
 */
package app.ui.find;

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

import app.ui.binding.PublishSelectBinding;

/**
 * Bottom menu to start a note: 1 video, 2 images, 3 drafts (with the number of drafts).
 */
public class ImageSourceDialog extends DialogFragment {

    /**
     * Receives 1, 2 or 3 for the row tapped.
     */
    public interface OnSelectListener {
        void onSelect(int type);
    }

    /** The select listener under its other names. */
    public interface Listener extends OnSelectListener {
    }

    public interface OpListener extends OnSelectListener {
    }

    /**
     * Implementations only have to supply onItemSelect; the default onSelect forwards the same
     * number to it.
     */
    public interface OnItemSelectListener extends OnSelectListener {
        void onItemSelect(int select);

        @Override
        default void onSelect(int type) {
            onItemSelect(type);
        }
    }

    private OnSelectListener listener;
    /**
     * Read only in onCreateView, so it must be set before the dialog's view is created to appear
     * in the label; it starts at 0.
     */
    private int draftCount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The window exists only once the dialog has been made; without it the view is still
        // built, but keeps the default dialog size and placement.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            attributes.windowAnimations = R.style.bottomDialogAnimation;
            // 0.25 dims the screen behind the sheet by a quarter.
            attributes.dimAmount = 0.25f;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        PublishSelectBinding binding = PublishSelectBinding.inflate(inflater, container, false);
        // A count of zero or less shows the plain label; a count of 3 shows 草稿箱(3).
        binding.tvDraftCount.setText(draftCount > 0 ? "草稿箱(" + draftCount + ")" : "草稿箱");
        binding.tvVideo.setOnClickListener(v -> select(1));
        binding.tvImage.setOnClickListener(v -> select(2));
        binding.tvDraftCount.setOnClickListener(v -> select(3));
        return binding.getRoot();
    }

    /**
     * With no listener set, a tap still closes the dialog.
     */
    private void select(int type) {
        if (listener != null) {
            listener.onSelect(type);
        }
        // Closes even when the host's state has already been saved, where dismiss would throw.
        dismissAllowingStateLoss();
    }

    public void setDraftCount(int draftCount) {
        this.draftCount = draftCount;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setOpListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the class name as the fragment tag.
     */
    public void show(FragmentManager manager) {
        show(manager, ImageSourceDialog.class.getName());
    }
}
