/*
 * Binds the fragment_circle2 layout: an ImageView, a SmartRefreshLayout and a RecyclerView under a
 * FrameLayout root. The inflate overloads produce the tree and delegate to bind. bind resolves the
 * three ids in order and builds the binding only when all three are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCircle2Binding implements ViewBinding {
    
    @NonNull
    private final FrameLayout rootView;

    
    @NonNull
    public final ImageView ivArch;

    
    /**
     * findViewById's generic result is assigned straight to this type. A view of another class
     * under layout_refresh therefore fails with ClassCastException during bind.
     */
    @NonNull
    public final SmartRefreshLayout layoutRefresh;

    
    @NonNull
    public final RecyclerView rvList;

    private FragmentCircle2Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivArch,
            @NonNull SmartRefreshLayout layoutRefresh, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.ivArch = ivArch;
        this.layoutRefresh = layoutRefresh;
        this.rvList = rvList;
    }

    @NonNull
    public static FragmentCircle2Binding bind(@NonNull View rootView) {
        
        // Holds the id of the current lookup, so the exception can name whichever of iv_arch,
        // layout_refresh or rv_list was missing first.
        int id;
        missingId: {
            id = R.id.iv_arch;
            ImageView ivArch = rootView.findViewById(id);
            if (ivArch == null) {
                break missingId;
            }

            id = R.id.layout_refresh;
            SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
            if (layoutRefresh == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after the children are found, and throws
            // ClassCastException for any other root type.
            return new FragmentCircle2Binding((FrameLayout) rootView, ivArch, layoutRefresh, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown message joins the fixed text with the resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentCircle2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCircle2Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only provides layout parameters; the optional
        // addView follows.
        View view = inflater.inflate(R.layout.fragment_circle2, parent, false);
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
