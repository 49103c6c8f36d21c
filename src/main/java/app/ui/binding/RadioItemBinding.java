/*
 * Binds the view_component_radio_item layout: a LinearLayout root with an ImageView under iv_radio
 * and a TextView under tv_title. bind looks them up in that order and throws, naming the first
 * absent id. inflate inflates the layout, optionally attaches it, and binds its root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

/**
 * 单选框item
 */
public final class RadioItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private; bind calls it only when both views were found, so radioIcon and titleText are never
     * null.
     */
    private RadioItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRadio, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.radioIcon = ivRadio;
        this.titleText = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public final ImageView radioIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public static RadioItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        id = R.id.iv_radio;
        ImageView ivRadio = rootView.findViewById(id);
        if (ivRadio == null) {
            break missingId;
        }

        // CommunityNoteBinding also binds tv_title, but each bind searches only its own root's
        // subtree, so the two bindings do not pick up each other's view.
        id = R.id.tv_title;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            break missingId;
        }

        return new RadioItemBinding((LinearLayout) rootView, ivRadio, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RadioItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_component_radio_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
