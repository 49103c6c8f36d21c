/*
 * Holds the paragraph text view of one post text item whose root is a RelativeLayout, found once
 * by id. inflate builds the item and passes its root to bind. bind looks up tv_paragraph and
 * throws a NullPointerException naming it if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

/**
 * Binding class for the layout file {@code view_posts_text_item.xml}.
 */
public final class PostsTextItemBinding implements ViewBinding {
    
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView tvParagraph;

    private PostsTextItemBinding(@NonNull RelativeLayout root, @NonNull TextView tvParagraph) {
        this.root = root;
        this.tvParagraph = tvParagraph;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The root is a RelativeLayout, so getRoot is narrowed to that type and bind casts the
        // root to it.
        return root;
    }

    @NonNull
    public static PostsTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostsTextItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the item layout params from that
        // parent. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.view_posts_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostsTextItemBinding bind(@NonNull View rootView) {
        int id = R.id.tv_paragraph;
        TextView tvParagraph = rootView.findViewById(id);
        if (tvParagraph == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast runs after tv_paragraph is found, so a root that is not a RelativeLayout gives
        // ClassCastException here.
        return new PostsTextItemBinding((RelativeLayout) rootView, tvParagraph);
    }
}
