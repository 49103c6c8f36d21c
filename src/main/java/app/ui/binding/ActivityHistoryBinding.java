/*
 * Wraps the history screen's layout, a LinearLayout root holding a header, a SmartRefreshLayout
 * and a RecyclerView, so callers get typed, non-null references. The inflate overloads build the
 * tree without attaching it, attach it if asked, and then pass it to bind. bind looks up each
 * required child and throws if one is absent. getRoot returns the top view.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final HeadBinding head;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityHistoryBinding(@NonNull LinearLayout root, @NonNull HeadBinding head,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.head = head;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View view) {
        // Holds the ID being looked up. If the block ends without returning, this names the first
        // missing view.
        int id;
        missingId: {
            id = R.id.head;
            View head = view.findViewById(R.id.head);
            if (head != null) {
                // The header child is stored as a HeadBinding built from the found view, not as a
                // raw View.
                HeadBinding binding_head = HeadBinding.bind(head);
                id = R.id.layout_refresh;
                SmartRefreshLayout refreshLayout = view.findViewById(R.id.layout_refresh);
                if (refreshLayout != null) {
                    id = R.id.rv;
                    RecyclerView recyclerView = view.findViewById(R.id.rv);
                    if (recyclerView != null) {
                        // The cast assumes the view passed in is itself a LinearLayout; any other
                        // root type raises ClassCastException.
                        return new ActivityHistoryBinding((LinearLayout) view, binding_head,
                                refreshLayout, recyclerView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets a non-null parent supply layout params. Attaching is done
        // separately through addView, so bind always receives the layout's own root rather than
        // the parent.
        View root = inflater.inflate(R.layout.activity_history_activity, parent, false);
        if (attachToParent) {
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
