/*
 * Binds the trends search fragment layout: a FrameLayout root holding an image, a
 * SmartRefreshLayout, a LinearLayout, a RecyclerView and a tip text view. inflate builds the tree
 * and calls bind, which finds the five views in a fixed order and throws naming the first missing
 * id. The constructor stores each view once and also stores the refresh layout and the list a
 * second time under other field names, so the instance has seven public fields for five views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TrendsSearchBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivArch;

    /**
     * Set once, together with refreshLayout, from the same constructor argument.
     */
    @NonNull
    public final SmartRefreshLayout layoutRefresh;

    // Same view as layoutRefresh, under the name other callers use.
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout llLock;

    /**
     * Set once, together with recyclerView, from the same argument. Because both fields are final,
     * the pair can never point to different views.
     */
    @NonNull
    public final RecyclerView rvList;

    // Same view as rvList, under the name other callers use.
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTip;

    /**
     * The constructor takes six arguments but fills eight fields. Adding another alias needs only
     * an assignment here, not a new lookup in bind.
     */
    private TrendsSearchBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArch,
            @NonNull SmartRefreshLayout layoutRefresh, @NonNull LinearLayout llLock,
            @NonNull RecyclerView rvList, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.ivArch = ivArch;
        this.layoutRefresh = layoutRefresh;
        // This second assignment of the same view keeps the two refresh fields identical for the
        // life of the instance.
        this.refreshLayout = layoutRefresh;
        this.llLock = llLock;
        this.rvList = rvList;
        // This second assignment of the same view keeps rvList and recyclerView identical.
        this.recyclerView = rvList;
        this.tvTip = tvTip;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrendsSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrendsSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so that the returned view is the fragment layout's root, which bind then
        // casts to FrameLayout.
        View root = inflater.inflate(R.layout.fragment_trends_search, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrendsSearchBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.iv_arch;
            ImageView ivArch = rootView.findViewById(id);
            if (ivArch == null) {
                break missingId;
            }

            id = R.id.layout_refresh;
            // A typed lookup. A view of another class under layout_refresh throws
            // ClassCastException here, not the missing-view exception.
            SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
            if (layoutRefresh == null) {
                break missingId;
            }

            id = R.id.ll_lock;
            LinearLayout llLock = rootView.findViewById(id);
            if (llLock == null) {
                break missingId;
            }

            id = R.id.rv_list;
            // Searched only after iv_arch, layout_refresh and ll_lock have all been found. A
            // missing earlier view stops bind before this lookup.
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            // The root is cast to FrameLayout after all five lookups pass. A root of another type
            // throws ClassCastException.
            return new TrendsSearchBinding((FrameLayout) rootView, ivArch, layoutRefresh, llLock,
                    rvList, tvTip);
        }
        // id holds the last id that was searched, which is the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
