/*
 * Binds a view_add_image tree whose root LinearLayout is exposed twice, as container and through
 * getRoot, alongside the TextView under R.id.tv_add_dec. inflate creates the tree and defers to
 * bind.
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

public final class ViewAddImageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvAddDec;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * rootView and container receive the same object from bind, so changes made through one field
     * are visible through the other.
     */
    private ViewAddImageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView textView) {
        this.rootView = rootView;
        this.container = container;
        this.tvAddDec = textView;
    }

    @NonNull
    public static ViewAddImageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewAddImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.view_add_image, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAddImageBinding bind(@NonNull View view) {
        // The root layout doubles as the container
        LinearLayout linearLayout = (LinearLayout) view;
        // The root is cast before this lookup, so a root that is not a LinearLayout throws
        // ClassCastException first, even when tv_add_dec is also missing.
        TextView textView = (TextView) view.findViewById(R.id.tv_add_dec);
        if (textView != null) {
            return new ViewAddImageBinding(linearLayout, linearLayout, textView);
        }
        // Only tv_add_dec can be reported missing, since container needs no lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_add_dec)));
    }
}
