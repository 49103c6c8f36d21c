/*
 * Wraps the adapter_main_list_item_topic_placeholder layout, binding only its LinearLayout root
 * with no child lookups, so any layout whose top element is a LinearLayout binds successfully.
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

public final class TopicPlaceholderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    private TopicPlaceholderBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TopicPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_main_list_item_topic_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicPlaceholderBinding bind(@NonNull View rootView) {
        // The parameter is annotated non-null, but the annotation is not enforced at runtime, so
        // null is rejected here with the parameter name as the message instead of failing later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The only other failure is this cast, which throws ClassCastException when the root is
        // not a LinearLayout.
        return new TopicPlaceholderBinding((LinearLayout) rootView);
    }
}
