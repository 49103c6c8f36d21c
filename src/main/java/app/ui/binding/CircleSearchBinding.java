/*
 * Holds typed references into the fragment_circle_search view tree, whose root must be a
 * SmartRefreshLayout containing a RecyclerView under rv_list. The inflate overloads inflate that
 * layout and hand the root to bind; a root inflated elsewhere can be passed to bind directly. bind
 * performs a single lookup, and the references stay fixed afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CircleSearchBinding implements ViewBinding {

    /**
     * This is the same object as refreshLayout, because bind passes the root view for both
     * parameters.
     */
    @NonNull
    private final SmartRefreshLayout rootLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private CircleSearchBinding(@NonNull SmartRefreshLayout rootLayout, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static CircleSearchBinding bind(@NonNull View rootView) {
        // The root is cast before the lookup, so a root of another class fails with
        // ClassCastException rather than with the missing-view message.
        SmartRefreshLayout rootLayout = (SmartRefreshLayout) rootView;
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);
        if (recyclerView != null) {
            return new CircleSearchBinding(rootLayout, rootLayout, recyclerView);
        }
        // This line is reached only when rv_list is absent; the ID's resource name goes into the
        // exception text.
        String missingId = rootView.getResources().getResourceName(R.id.rv_list);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CircleSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CircleSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters, because attachToRoot is false. Attaching is
        // done by hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_circle_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public SmartRefreshLayout getRoot() {
        return rootLayout;
    }

}
