/*
 * Gives typed access to the four child views of an address choice layout plus its LinearLayout
 * root. The inflate overloads inflate that layout and pass the result to bind. bind looks the
 * views up by ID in order and builds an instance only when all are found; otherwise it throws a
 * NullPointerException naming the first ID it could not find.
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

public final class ChoiceAddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvConfirm;

    private ChoiceAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull RecyclerView rvList, @NonNull TextView tvAdd, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvList = rvList;
        this.tvAdd = tvAdd;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChoiceAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChoiceAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the layout itself; parent only supplies layout parameters,
        // and the addView below runs only when asked.
        View root = inflater.inflate(R.layout.view_choice_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChoiceAddressBinding bind(@NonNull View rootView) {
        // Tracks the current lookup, so the code after the labeled block knows which ID failed.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
            if (rvList == null) {
                // A missing rv_list stops here and leaves tv_add and tv_confirm unsearched, so the
                // exception names rv_list even if those are absent too.
                break missingId;
            }

            id = R.id.tv_add;
            TextView tvAdd = (TextView) rootView.findViewById(id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            return new ChoiceAddressBinding((LinearLayout) rootView, ivBack, rvList, tvAdd,
                    tvConfirm);
        }
        // getResourceName yields the package, type and entry name of the ID, which makes the
        // failure message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
