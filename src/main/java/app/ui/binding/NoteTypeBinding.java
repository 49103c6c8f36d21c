/*
 * Wraps R.layout.view_note_type, whose RelativeLayout root holds a close icon, a RecyclerView and
 * a content text view. inflate creates the layout and calls bind. bind checks iv_close, rv_list
 * and tv_content in that order and builds the binding only if all three are found. Otherwise it
 * throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class NoteTypeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView closeIcon;
    /**
     * Exposed as found; nothing in this class sets its adapter or layout manager.
     */
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView contentText;

    private NoteTypeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIcon,
            @NonNull RecyclerView listView, @NonNull TextView contentText) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.listView = listView;
        this.contentText = contentText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoteTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoteTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the RelativeLayout itself for bind to cast; attachToParent
        // true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.view_note_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoteTypeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported after the block.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView closeIcon = rootView.findViewById(R.id.iv_close);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView listView = rootView.findViewById(R.id.rv_list);
            if (listView == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = rootView.findViewById(R.id.tv_content);
            if (contentText == null) {
                break missingId;
            }

            // Throws ClassCastException if the given view is not a RelativeLayout; this check
            // comes only after all three lookups succeed.
            return new NoteTypeBinding((RelativeLayout) rootView, closeIcon, listView, contentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
