/*
 * Binds the fragment_tab_empty layout, a FrameLayout root with a single required TextView under
 * tv_title, and builds the binding only if that view exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class FragmentTabEmptyBinding implements ViewBinding {
    
    @NonNull
    private final FrameLayout rootView;

    
    /**
     * The one child this binding exposes. bind guarantees it is non-null, so callers need no null
     * check.
     */
    @NonNull
    public final TextView tvTitle;

    private FragmentTabEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentTabEmptyBinding bind(@NonNull View rootView) {
        
        // Holds tv_title while it is looked up, so the error path below can name it if the lookup
        // fails.
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new FragmentTabEmptyBinding((FrameLayout) rootView, tvTitle);
        }
        // Reached only when tv_title is absent. The exception message carries the id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentTabEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout parameters from the layout file are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabEmptyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds to the parent afterwards only when asked; the parent
        // must be non-null in that case.
        View view = inflater.inflate(R.layout.fragment_tab_empty, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
