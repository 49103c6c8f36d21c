/*
 * Holds typed references into the item_tab_over layout: a RelativeLayout root with a
 * NoSpaceTextView under tv_title and a view under v_new_message. inflate produces the tree and
 * hands it to bind. bind checks tv_title, then v_new_message, and throws a NullPointerException
 * naming whichever is absent first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.NoSpaceTextView;

public final class TabOverItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final NoSpaceTextView titleText;

    /**
     * A plain View from v_new_message; bind checks only that it exists and applies no cast.
     */
    @NonNull
    public final View newMessageView;

    private TabOverItemBinding(@NonNull RelativeLayout rootLayout, @NonNull NoSpaceTextView titleText, @NonNull View newMessageView) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.newMessageView = newMessageView;
    }

    @NonNull
    public static TabOverItemBinding bind(@NonNull View rootView) {
        int id = R.id.tv_title;
        // The cast needs NoSpaceTextView or a subclass; a plain TextView under tv_title fails with
        // ClassCastException.
        NoSpaceTextView tvTitle = (NoSpaceTextView) rootView.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            id = R.id.v_new_message;
            View vNewMessage = rootView.findViewById(R.id.v_new_message);
            if (vNewMessage != null) {
                // The root is cast only after both lookups succeed, so a missing child is reported
                // before a wrong root type.
                return new TabOverItemBinding((RelativeLayout) rootView,
                        tvTitle,
                        vNewMessage);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TabOverItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabOverItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind receives the layout root; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_tab_over, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
