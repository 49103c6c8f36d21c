package app.ui.mine.invite;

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
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.obrevan.jiazhiquan.R;

import app.ui.binding.InvitePosterDialogBinding;

/**
 * Shows an invitation poster (its url may arrive after the dialog is shown, through
 * setPosterUrl); "save" hands the url to the listener.
 */
public class PosterDialog extends DialogFragment {

    public interface OpListener {
        void onSave(@Nullable String url);
    }

    /** The save listener under its other names. */
    public interface SaveListener extends OpListener {
    }

    public interface OnSaveListener extends OpListener {
    }

    private InvitePosterDialogBinding binding;
    private String posterUrl;
    private OpListener listener;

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
            attributes.gravity = Gravity.CENTER;
            attributes.windowAnimations = R.style.centerDialogAnimation;
            attributes.dimAmount = 0.25f;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding = InvitePosterDialogBinding.inflate(inflater, container, false);
        binding.cancelText.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.okText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSave(posterUrl);
            }
            dismissAllowingStateLoss();
        });
        showPoster();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void showPoster() {
        if (binding == null) {
            return;
        }
        boolean loaded = !TextUtils.isEmpty(posterUrl);
        binding.loadingLayout.setVisibility(loaded ? View.GONE : View.VISIBLE);
        binding.okText.setEnabled(loaded);
        if (loaded) {
            Glide.with(this).load(posterUrl).into(binding.poster);
        }
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
        showPoster();
    }

    public void setOpListener(OpListener listener) {
        this.listener = listener;
    }

    public void setSaveListener(OpListener listener) {
        this.listener = listener;
    }

    public void setOnSaveListener(OpListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, PosterDialog.class.getName());
    }
}
