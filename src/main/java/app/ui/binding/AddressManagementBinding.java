/*
 * Finds the header, pull-to-refresh container and list of an address-management screen once by id
 * and keeps them as final fields, so callers do not search the view tree again. Either inflate
 * method builds the view tree and hands its root to bind. bind looks up head, layout_refresh and
 * rv_list in that order and builds the holder. If a view is absent, bind throws instead, naming
 * the first id it could not find. The root must be a LinearLayout, because bind casts it to one.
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

public final class AddressManagementBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final HeadBinding head;

    @NonNull
    public final SmartRefreshLayout layoutRefresh;

    @NonNull
    public final RecyclerView rvList;

    private AddressManagementBinding(@NonNull LinearLayout root, @NonNull HeadBinding head,
                                     @NonNull SmartRefreshLayout layoutRefresh,
                                     @NonNull RecyclerView rvList) {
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
    public static AddressManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressManagementBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but not attached, so the inflater can build layout params from it
        // while the attach decision is left to the next step. The parent must be non-null when
        // attachToParent is true, or addView fails.
        View root = inflater.inflate(R.layout.activity_address_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressManagementBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id holding the first
        // missing one. For example, if head is present but layout_refresh is absent, the message
        // names layout_refresh and rv_list is never searched.
        missingId: {
            id = R.id.head;
            View head = rootView.findViewById(id);
            if (head == null) {
                break missingId;
            }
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

            return new AddressManagementBinding((LinearLayout) rootView, binding_head, layoutRefresh,
                    rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
