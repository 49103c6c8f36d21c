/*
 * Gives typed access to the add-button frame and the inner container of an image-selection view,
 * so callers can handle the add area and place child views in the container. inflate builds the
 * layout and hands its root to bind. bind checks fl_add, then ll_container, and throws a
 * NullPointerException with the full resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

/**
 * Binding class for the layout file {@code view_image_select.xml}.
 */
public final class ImageSelectBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout flAdd;

    /**
     * llContainer comes from an id lookup, so it is whatever view carries ll_container. root, by
     * contrast, is the view bind was given.
     */
    @NonNull
    public final LinearLayout llContainer;

    private ImageSelectBinding(@NonNull LinearLayout root, @NonNull FrameLayout flAdd,
                               @NonNull LinearLayout llContainer) {
        this.root = root;
        this.flAdd = flAdd;
        this.llContainer = llContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params; attachment happens in the explicit
        // addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_image_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageSelectBinding bind(@NonNull View rootView) {
        int id;
        // If fl_add is missing, the break happens before ll_container is looked up, so the message
        // names fl_add even when both are absent.
        missingId: {
            id = R.id.fl_add;
            FrameLayout flAdd = rootView.findViewById(id);
            if (flAdd == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout llContainer = rootView.findViewById(id);
            if (llContainer == null) {
                break missingId;
            }

            // The root cast runs only after both lookups succeed, so a root that is not a
            // LinearLayout gives ClassCastException rather than the missing-view message.
            return new ImageSelectBinding((LinearLayout) rootView, flAdd, llContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
