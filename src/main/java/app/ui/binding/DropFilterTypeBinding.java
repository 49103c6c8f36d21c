/*
 * Binds the filter-type layout's two views, a title text view and an AutoNewLineLayout, to final
 * fields. inflate creates the tree and calls bind. bind looks both views up under the root, throws
 * with the first missing id, and otherwise builds the instance, which exposes the LinearLayout
 * root through getRoot.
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
import com.obrevan.jiazhiquan.widget.AutoNewLineLayout;

public final class DropFilterTypeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The field is named autoNewLineLayout, while bind finds it under the id anll. Renaming either
     * one means updating bind too.
     */
    @NonNull
    public final AutoNewLineLayout autoNewLineLayout;

    @NonNull
    public final TextView tvTitle;

    private DropFilterTypeBinding(@NonNull LinearLayout rootView,
            @NonNull AutoNewLineLayout autoNewLineLayout, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.autoNewLineLayout = autoNewLineLayout;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DropFilterTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DropFilterTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root. When attachToParent
        // is true, the manual addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.view_drop_filter_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DropFilterTypeBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.anll;
            // The lookup casts to AutoNewLineLayout, so a view of another type under this id
            // throws ClassCastException instead of the missing-view exception.
            AutoNewLineLayout autoNewLineLayout = rootView.findViewById(id);
            if (autoNewLineLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast after both lookups succeed.
            return new DropFilterTypeBinding((LinearLayout) rootView, autoNewLineLayout, tvTitle);
        }
        // id still holds the value of the lookup that returned null, so the message names that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
