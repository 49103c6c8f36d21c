/*
 * Binds the view_search_hotsearch_item layout, whose LinearLayout root holds two TextViews found
 * under tv_item0 and tv_item1. bind looks them up in that order and throws, naming the first one
 * that is absent. inflate inflates the layout, attaches it to the parent only when asked, then
 * binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

/**
 * 热门搜索item
 */
public final class HotsearchItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Called only by bind after both text views were found, so neither field is ever null.
     */
    private HotsearchItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItem0, @NonNull TextView tvItem1) {
        this.rootView = rootView;
        this.item0Text = tvItem0;
        this.item1Text = tvItem1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public final TextView item0Text;

    @NonNull
    public final TextView item1Text;

    @NonNull
    public static HotsearchItemBinding bind(@NonNull View rootView) {
        int id;
        // If tv_item0 is absent, the block exits before tv_item1 is searched, so only tv_item0 is
        // named in the error.
        missingId: {
        id = R.id.tv_item0;
        TextView tvItem0 = rootView.findViewById(id);
        if (tvItem0 == null) {
            break missingId;
        }

        id = R.id.tv_item1;
        TextView tvItem1 = rootView.findViewById(id);
        if (tvItem1 == null) {
            break missingId;
        }

        // The root must itself be a LinearLayout, or this cast throws ClassCastException.
        return new HotsearchItemBinding((LinearLayout) rootView, tvItem0, tvItem1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HotsearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotsearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_search_hotsearch_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
