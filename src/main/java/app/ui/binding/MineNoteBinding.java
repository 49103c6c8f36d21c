/*
 * Binds the fragment_mine_note layout: a FrameLayout root holding an ImageView, a
 * SmartRefreshLayout and a RecyclerView. bind finds them under iv_arch, layout_refresh and
 * rv_list, in that order, and throws NullPointerException naming the first id not found. inflate
 * creates the layout and routes its root through bind.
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

/**
 * 我的
 */
public final class MineNoteBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * recyclerView is bound from R.id.rv_list here, while CommunityNoteBinding binds its
     * recyclerView from R.id.rv, so the same field name maps to different ids in each layout.
     */
    private MineNoteBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArch, @NonNull SmartRefreshLayout layoutRefresh, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.archImage = ivArch;
        this.refreshLayout = layoutRefresh;
        this.recyclerView = rvList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public final ImageView archImage;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public static MineNoteBinding bind(@NonNull View rootView) {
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

        // Requires a FrameLayout root; any other root type fails here with ClassCastException.
        return new MineNoteBinding((FrameLayout) rootView, ivArch, layoutRefresh, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MineNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false and adding by hand keeps root the layout's own top view rather
     * than the parent, so bind and its cast see the FrameLayout.
     */
    @NonNull
    public static MineNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mine_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
