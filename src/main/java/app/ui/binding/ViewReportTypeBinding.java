/*
 * Binds a small layout, a LinearLayout root with one ImageView and one TextView, exposing the two
 * children as final fields. bind throws, naming the first absent ID, if either child is missing.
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

public final class ViewReportTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView radio;

    @NonNull
    public final TextView title;

    private ViewReportTypeBinding(@NonNull LinearLayout root, @NonNull ImageView radio,
            @NonNull TextView title) {
        this.root = root;
        this.radio = radio;
        this.title = title;
    }

    @NonNull
    public static ViewReportTypeBinding bind(@NonNull View view) {
        // Example: with iv_radio present but tv_title absent, id ends as tv_title and that name
        // appears in the message.
        int id;
        missingId: {
            id = R.id.iv_radio;
            ImageView radio = view.findViewById(R.id.iv_radio);
            if (radio != null) {
                id = R.id.tv_title;
                TextView title = view.findViewById(R.id.tv_title);
                if (title != null) {
                    // The cast assumes the bound view is the LinearLayout root of this layout.
                    return new ViewReportTypeBinding((LinearLayout) view, radio, title);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewReportTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewReportTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_report_type, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
