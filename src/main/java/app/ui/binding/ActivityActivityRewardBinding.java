/*
 * Holds the views of the activity reward screen as fields, looked up once. inflate builds the
 * layout and hands the root to bind. bind finds each required view by id, in a fixed order. The
 * first view that is absent stops the lookup and throws, naming that id in the message. The layout
 * root must be a LinearLayout, because the constructor call casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds activity_activity_reward: the title bar (back, search, customer service) and the
 * refreshable list of activity rewards.
 */
public final class ActivityActivityRewardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivKefu;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityActivityRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull ImageView ivSearch, @NonNull ImageView ivKefu, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivSearch = ivSearch;
        this.ivKefu = ivKefu;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityActivityRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityActivityRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view by hand afterwards, so bind works on the
        // layout's own root either way; when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_activity_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityActivityRewardBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a break it names exactly the view that was
        // missing.
        int id;
        // Every lookup breaks out of this labelled block on null; the block returns only when all
        // six views were found, otherwise control falls through to the throw.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = (ImageView) rootView.findViewById(id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.iv_kefu;
            ImageView ivKefu = (ImageView) rootView.findViewById(id);
            if (ivKefu == null) {
                break missingId;
            }

            id = R.id.layout_refresh;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityActivityRewardBinding((LinearLayout) rootView, ivBack, tvTitle, ivSearch, ivKefu, refreshLayout, recyclerView);
        }
        // Turns the numeric id into its full resource name, so the exception message says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
