/*
 * Wraps the adapter_main_list_item_empty layout; only its LinearLayout root is kept, and no child
 * views are looked up.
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

public final class AdapterMainListItemEmptyBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout rootView;

    private AdapterMainListItemEmptyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static AdapterMainListItemEmptyBinding bind(@NonNull View rootView) {
        // A null cast would pass silently and leave a binding with a null root, so this check
        // fails early with NullPointerException carrying the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a LinearLayout.
        return new AdapterMainListItemEmptyBinding((LinearLayout) rootView);
    }

    @NonNull
    public static AdapterMainListItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterMainListItemEmptyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by hand below; passing attachToParent true with a null
        // parent fails on addView.
        View view = inflater.inflate(R.layout.adapter_main_list_item_empty, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
