/*
 * Holds the header, pull-to-refresh container and list of a score history screen. inflate builds
 * the screen and passes its root to bind. bind checks head, layout_refresh and rv in that order
 * and throws a NullPointerException naming the first absent id. Otherwise it returns a holder over
 * the LinearLayout root.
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

public final class ScoreHistoryBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final HeadBinding head;

    @NonNull
    public final SmartRefreshLayout layoutRefresh;

    /**
     * The list's id is rv, not rv_list, so it is looked up under that name.
     */
    @NonNull
    public final RecyclerView rv;

    private ScoreHistoryBinding(@NonNull LinearLayout root, @NonNull HeadBinding head,
                                @NonNull SmartRefreshLayout layoutRefresh, @NonNull RecyclerView rv) {
        this.root = root;
        this.head = head;
        this.layoutRefresh = layoutRefresh;
        this.rv = rv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ScoreHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params; attaching is done by the explicit addView below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_score_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoreHistoryBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so a break leaves it naming the failed view. For example,
        // with head present but layout_refresh absent, the message names layout_refresh and rv is
        // never searched.
        missingId: {
            id = R.id.head;
            View head = rootView.findViewById(id);
            if (head == null) {
                break missingId;
            }
            // HeadBinding.bind runs before the remaining lookups, so it has already been called
            // even when a later view turns out to be missing.
            HeadBinding binding_head = HeadBinding.bind(head);

            id = R.id.layout_refresh;
            SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
            if (layoutRefresh == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }

            return new ScoreHistoryBinding((LinearLayout) rootView, binding_head, layoutRefresh, rv);
        }
        // getResourceName gives the full package:type/entry name of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
