/*
 * Holds the views of the activity_my_blacklist layout so callers reach the header, refresh
 * container and list through fields instead of repeated lookups. Either inflate builds the layout
 * and passes its root to bind, or bind is given an existing view; bind checks that each required
 * child exists before anything is stored. The fields are final and set only in the private
 * constructor, so one binding always refers to one view tree.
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

public final class BlacklistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeadBinding head;

    @NonNull
    public final SmartRefreshLayout layoutRefresh;

    @NonNull
    public final RecyclerView rvList;

    private BlacklistBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
                             @NonNull SmartRefreshLayout layoutRefresh, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.head = head;
        this.layoutRefresh = layoutRefresh;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlacklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The parent goes to the inflater only so it can build matching layout parameters;
        // attachment stays false here and addView below attaches the view instead, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_my_blacklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlacklistBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break out of this block leaves id naming the
        // absent view; if the head itself is missing, control falls through with id still
        // R.id.head.
        missingId: {
            id = R.id.head;
            View head = rootView.findViewById(id);
            if (head != null) {
                HeadBinding binding_head = HeadBinding.bind(head);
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

                return new BlacklistBinding((LinearLayout) rootView, binding_head, layoutRefresh,
                        rvList);
            }
        }
        // The numeric id becomes its resource name, so the exception names the view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
