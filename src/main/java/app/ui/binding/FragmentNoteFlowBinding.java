/*
 * Gives typed access to the fragment_note_flow layout: a refresh container, a LinearLayout, a
 * RecyclerView and a tip text view. inflate builds the tree and passes its root to bind. bind
 * looks up the four views by id in a fixed order and returns the binding, or throws naming the
 * first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentNoteFlowBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SmartRefreshLayout srlLayoutRefresh;

    /**
     * Holds the LinearLayout with id ll_lock.
     */
    @NonNull
    public final LinearLayout ivFeatureLink;

    /**
     * Holds the RecyclerView with id rv_list; the field name does not give its type.
     */
    @NonNull
    public final RecyclerView llFlowLayoutContainer;

    @NonNull
    public final TextView tvTip;

    private FragmentNoteFlowBinding(@NonNull FrameLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout llLock,
            @NonNull RecyclerView rvList, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.srlLayoutRefresh = refreshLayout;
        this.ivFeatureLink = llLock;
        this.llFlowLayoutContainer = rvList;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNoteFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNoteFlowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is not attached at inflation; attaching happens just below when asked, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_note_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNoteFlowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // The srlLayoutRefresh field is found by id layout_refresh, not by a name matching the
            // field.
            id = R.id.layout_refresh;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.ll_lock;
            LinearLayout llLock = rootView.findViewById(id);
            if (llLock == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            // The layout's root must be a FrameLayout or this cast throws, even when all four
            // views were found.
            return new FragmentNoteFlowBinding((FrameLayout) rootView, refreshLayout, llLock, rvList,
                    tvTip);
        }
        // Only reached through a break, so id is the first of the four ids, in lookup order, that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
