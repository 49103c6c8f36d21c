/*
 * Holds typed references to the activity_user_focus layout: its LinearLayout root, a nested
 * HeadBinding for the view under head, and the refresh layout and RecyclerView. bind looks up each
 * id once in order and throws naming the first missing one.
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

public final class UserFocusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * A binding object rather than a view: bind wraps the view found under head by passing it to
     * HeadBinding.bind.
     */
    @NonNull
    public final HeadBinding head;

    @NonNull
    public final SmartRefreshLayout layoutRefresh;

    @NonNull
    public final RecyclerView rvList;

    private UserFocusBinding(@NonNull LinearLayout root, @NonNull HeadBinding head,
                             @NonNull SmartRefreshLayout layoutRefresh, @NonNull RecyclerView rvList) {
        this.root = root;
        this.head = head;
        this.layoutRefresh = layoutRefresh;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static UserFocusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_focus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserFocusBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so the exception can name the missing one
        int id;
        missingId:
        {
            id = R.id.head;
            View head = rootView.findViewById(id);
            if (head != null) {
                // HeadBinding.bind runs before the remaining lookups, and id is not changed during
                // it, so anything it throws surfaces before layout_refresh and rv_list are
                // checked.
                HeadBinding binding_head = HeadBinding.bind(head);
                id = R.id.layout_refresh;
                SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
                if (layoutRefresh != null) {
                    id = R.id.rv_list;
                    RecyclerView rvList = rootView.findViewById(id);
                    if (rvList != null) {
                        // Reached only when head, layout_refresh and rv_list were all found; the
                        // root must also be a LinearLayout or the cast throws.
                        return new UserFocusBinding((LinearLayout) rootView, binding_head, layoutRefresh, rvList);
                    }
                }
            }
            break missingId;
        }
        // id still holds the lookup that failed, so the message names head, layout_refresh or
        // rv_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
