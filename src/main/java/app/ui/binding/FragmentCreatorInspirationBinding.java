/*
 * Binds a fragment_creator_inspiration view tree to one typed reference: its root LinearLayout and
 * the RecyclerView found under R.id.rv_list. Both inflate paths end in bind, which throws if the
 * list is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class FragmentCreatorInspirationBinding implements ViewBinding {
    /**
     * Named recyclerView but looked up under R.id.rv_list, so searching layouts for the field name
     * will not find it.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private FragmentCreatorInspirationBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentCreatorInspirationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true needs a non-null viewGroup; inflation never attaches by itself, so bind
     * always receives the layout's root.
     */
    @NonNull
    public static FragmentCreatorInspirationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_creator_inspiration, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreatorInspirationBinding bind(@NonNull View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        if (recyclerView != null) {
            return new FragmentCreatorInspirationBinding((LinearLayout) view, recyclerView);
        }
        // With a single lookup there is no tracking variable; the message names rv_list directly.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rv_list)));
    }
}
