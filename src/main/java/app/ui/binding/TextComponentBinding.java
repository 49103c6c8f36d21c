/*
 * Binds the three text views of R.layout.view_component_text to typed fields. inflate builds the
 * layout and calls bind, which looks up tv_content, tv_select and tv_title under the root. It
 * constructs the binding only if all three exist, and otherwise throws naming the first one
 * missing.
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

public final class TextComponentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView selectText;
    @NonNull
    public final TextView titleText;

    /**
     * All three text arguments share a type and are positional, so their order must stay aligned
     * with the call in bind.
     */
    private TextComponentBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
            @NonNull TextView selectText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.selectText = selectText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root as the LinearLayout for bind's cast; with attachToParent
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.view_component_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextComponentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported after the block.
        int id;
        missingId: {
            id = R.id.tv_content;
            TextView contentText = rootView.findViewById(R.id.tv_content);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_select;
            TextView selectText = rootView.findViewById(R.id.tv_select);
            if (selectText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(R.id.tv_title);
            if (titleText == null) {
                break missingId;
            }

            return new TextComponentBinding((LinearLayout) rootView, contentText, selectText,
                    titleText);
        }
        // If tv_content is found but tv_select is not, id still holds R.id.tv_select here and its
        // resource name ends the exception message; tv_title is never looked up in that case.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
