/*
 * Binds a draft list fragment layout that holds a RecyclerView and a tip text under a LinearLayout
 * root. bind resolves the list first and the tip second. It builds an instance only if both exist
 * and otherwise throws with the missing ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class DraftTrendsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvTip;

    private DraftTrendsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DraftTrendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DraftTrendsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the inflater from attaching, so the optional addView below is
        // the only attach step.
        View root = inflater.inflate(R.layout.fragment_draft_trends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraftTrendsBinding bind(@NonNull View rootView) {
        // Remembers which ID is being looked up so the failure path can name it.
        int id;
        missingId: {
            id = R.id.rv_list;
            // If rv_list is absent, the tip is never searched and the exception reports rv_list.
            RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = (TextView) rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast; otherwise ClassCastException is
            // thrown.
            return new DraftTrendsBinding((LinearLayout) rootView, rvList, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
