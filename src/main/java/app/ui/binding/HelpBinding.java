/*
 * Binds R.layout.fragment_help to final fields. bind requires an AutoNewLineLayout with id anll
 * and a LinearLayout with id ll_container under a LinearLayout root, and both inflate overloads
 * build the tree and pass it to bind. A missing child ends in a NullPointerException naming its
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.widget.AutoNewLineLayout;

public final class HelpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final AutoNewLineLayout labelLayout;

    @NonNull
    public final LinearLayout itemLayout;

    /**
     * root and itemLayout share the LinearLayout type, so swapping those two arguments would still
     * compile but bind the wrong views.
     */
    private HelpBinding(@NonNull LinearLayout linearLayout, @NonNull AutoNewLineLayout autoNewLineLayout, @NonNull LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.labelLayout = autoNewLineLayout;
        this.itemLayout = linearLayout2;
    }

    @Override // ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null because it is used for addView.
     */
    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater layoutInflater,
                                      @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup only supplies layout params to the inflater; the view joins it solely through
        // addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_help, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static HelpBinding bind(@NonNull View view) {
        // i tracks the id being checked, so if anll is missing the message names anll and
        // ll_container is never checked.
        int i = R.id.anll;
        AutoNewLineLayout autoNewLineLayout = (AutoNewLineLayout) view.findViewById(i);
        if (autoNewLineLayout != null) {
            i = R.id.ll_container;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
            if (linearLayout != null) {
                // The root cast throws ClassCastException if the layout root is not a
                // LinearLayout.
                return new HelpBinding((LinearLayout) view, autoNewLineLayout, linearLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
