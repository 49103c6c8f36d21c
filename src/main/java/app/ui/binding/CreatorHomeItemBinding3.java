/*
 * Binds R.layout.view_creator_home_item3_page: bind requires the fl_more FrameLayout and the rv
 * RecyclerView and returns a binding whose root and container are the same LinearLayout. Both
 * inflate overloads create the tree and delegate to bind, so they share its checks and its
 * NullPointerException for a missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class CreatorHomeItemBinding3 implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final FrameLayout more;

    /**
     * The parameter order (root, more, container, list) differs from the field order, and bind
     * passes the root view in both the first and the third slot.
     */
    private CreatorHomeItemBinding3(@NonNull LinearLayout root,
                                    @NonNull FrameLayout more,
                                    @NonNull LinearLayout container,
                                    @NonNull RecyclerView list) {
        this.root = root;
        this.container = container;
        this.more = more;
        this.list = list;
    }

    @Override // ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static CreatorHomeItemBinding3 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must not be null.
     */
    @NonNull
    public static CreatorHomeItemBinding3 inflate(@NonNull LayoutInflater layoutInflater,
                                                  @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is used only for layout params here; the view is attached solely by the
        // addView below.
        View inflate = layoutInflater.inflate(R.layout.view_creator_home_item3_page, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static CreatorHomeItemBinding3 bind(@NonNull View view) {
        // fl_more is checked first; if it is absent, i still holds its id and the message names
        // fl_more.
        int i = R.id.fl_more;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(i);
        if (frameLayout != null) {
            // The root view itself serves as the container
            LinearLayout linearLayout = (LinearLayout) view;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
            if (recyclerView != null) {
                return new CreatorHomeItemBinding3(linearLayout, frameLayout, linearLayout, recyclerView);
            }
            // Reached only when rv is missing, so i is set to that id before the throw; without
            // this step the message would name fl_more.
            i = R.id.rv;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
