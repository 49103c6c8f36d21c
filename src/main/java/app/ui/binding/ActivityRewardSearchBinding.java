/*
 * Gives typed access to the views of a reward search screen, built either by inflating that layout
 * or by binding a view tree that already exists. Both inflate overloads end in bind, which finds
 * six child views by ID in a fixed order and passes them with the root to the private constructor,
 * so any instance holds every view. A tree lacking one of those IDs yields no instance, because
 * bind throws and names the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.obrevan.jiazhiquan.widget.MEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRewardSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MEditText etSearch;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClearInput;

    @NonNull
    public final SmartRefreshLayout layoutRefresh;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final StatusBarLayout statusBar;

    private ActivityRewardSearchBinding(@NonNull LinearLayout rootView, @NonNull MEditText etSearch,
            @NonNull ImageView ivBack, @NonNull ImageView ivClearInput,
            @NonNull SmartRefreshLayout layoutRefresh, @NonNull RecyclerView rv,
            @NonNull StatusBarLayout statusBar) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivClearInput = ivClearInput;
        this.layoutRefresh = layoutRefresh;
        this.rv = rv;
        this.statusBar = statusBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRewardSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is attached
        // nowhere, so the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRewardSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false lets the parent supply layout parameters without
        // attaching; attaching happens below. When attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.activity_activity_reward_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRewardSearchBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after an early break it still holds the ID of the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.et_search;
            MEditText etSearch = (MEditText) rootView.findViewById(id);
            if (etSearch == null) {
                // Leaving the block skips every later lookup. For example, if iv_back is missing,
                // iv_clear_input through status_bar are never searched.
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_clear_input;
            ImageView ivClearInput = (ImageView) rootView.findViewById(id);
            if (ivClearInput == null) {
                break missingId;
            }

            id = R.id.layout_refresh;
            SmartRefreshLayout layoutRefresh = (SmartRefreshLayout) rootView.findViewById(id);
            if (layoutRefresh == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = (RecyclerView) rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.status_bar;
            StatusBarLayout statusBar = (StatusBarLayout) rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException instead of
            // the missing-view error.
            return new ActivityRewardSearchBinding((LinearLayout) rootView, etSearch, ivBack,
                    ivClearInput, layoutRefresh, rv, statusBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
