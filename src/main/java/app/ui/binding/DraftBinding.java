/*
 * Gives typed access to the activity_draft2 layout: an embedded header, a list and a tip text view
 * under a LinearLayout root. bind checks each required child in order and either returns the full
 * binding or throws, naming the first view it could not find. inflate only creates the layout,
 * optionally attaches it, and delegates to bind.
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

public final class DraftBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeadBinding head;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvTip;

    private DraftBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
                         @NonNull RecyclerView rvList, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.head = head;
        this.rvList = rvList;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DraftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DraftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // The view is inflated detached and then added by hand, so the parent is used for layout
        // parameters and must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_draft2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraftBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.head;
            View head = rootView.findViewById(id);
            if (head != null) {
                // The header view is bound by its own binding as soon as it is found, before the
                // list and tip are checked, so a missing list still fails after the header has
                // been bound.
                HeadBinding binding_head = HeadBinding.bind(head);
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

                return new DraftBinding((LinearLayout) rootView, binding_head, rvList, tvTip);
            }
        }
        // id holds the last id that was looked up, which is always the missing one, because every
        // successful lookup is followed by a new assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
