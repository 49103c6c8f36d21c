/*
 * Holds typed references to the views of the activity_cashout_result layout: an ImageView and
 * three TextViews under a FrameLayout root. Each inflate overload builds the view tree and passes
 * it to bind. bind looks up the four ids in order and creates the binding only when every one is
 * found. Otherwise it throws before any instance exists, so a binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class ActivityCashoutResultBinding implements ViewBinding {
    
    /**
     * Root of the layout, typed as FrameLayout because bind casts the passed view to that class;
     * getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;

    
    @NonNull
    public final ImageView ivIcon;

    
    @NonNull
    public final TextView tvAmount;

    
    @NonNull
    public final TextView tvOk;

    
    @NonNull
    public final TextView tvTip;

    private ActivityCashoutResultBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvAmount, @NonNull TextView tvOk, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvAmount = tvAmount;
        this.tvOk = tvOk;
        this.tvTip = tvTip;
    }

    @NonNull
    public static ActivityCashoutResultBinding bind(@NonNull View rootView) {
        
        // Set to each id just before its lookup, so after a break it still holds the id that
        // failed. The error then names the first absent view in lookup order.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = rootView.findViewById(id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = rootView.findViewById(id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The cast throws ClassCastException if
            // the root passed to bind is not a FrameLayout.
            return new ActivityCashoutResultBinding((FrameLayout) rootView, ivIcon, tvAmount, tvOk,
                    tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityCashoutResultBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout parameters from a parent, so any layout_
        // sizing on the root element is dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCashoutResultBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout parameters. Attaching is done
        // below, which needs a non-null parent whenever attachToParent is true.
        View view = inflater.inflate(R.layout.activity_cashout_result, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
