/*
 * Gives typed access to the adapter_info_point layout: its LinearLayout root and eleven required
 * child views are held in final fields, so callers avoid repeated findViewById calls. Both inflate
 * overloads build the tree and pass its root to bind, which also serves callers that already hold
 * an inflated root. bind looks up each child by id in field order and calls the private
 * constructor only when all eleven are found. No field is reassigned after construction, so one
 * instance stays tied to one view tree.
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
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class InfoPointBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot; bind casts the root to LinearLayout, so a
     * root of any other class fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flCover;

    /**
     * Typed as the RoundedImageView library class; if the view with id iv_cover is another class,
     * the assignment in bind throws ClassCastException before the null check is reached.
     */
    @NonNull
    public final RoundedImageView ivCover;

    @NonNull
    public final ImageView ivOp;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvDes2;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotalCount;

    @NonNull
    public final View vArchBottom;

    /**
     * Private, so every instance comes from bind, which has already checked each argument against
     * null.
     */
    private InfoPointBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flCover,
            @NonNull RoundedImageView ivCover, @NonNull ImageView ivOp, @NonNull ImageView ivPlay,
            @NonNull LinearLayout llBottom, @NonNull TextView tvDes, @NonNull TextView tvDes2,
            @NonNull TextView tvState, @NonNull TextView tvTitle, @NonNull TextView tvTotalCount,
            @NonNull View vArchBottom) {
        this.rootView = rootView;
        this.flCover = flCover;
        this.ivCover = ivCover;
        this.ivOp = ivOp;
        this.ivPlay = ivPlay;
        this.llBottom = llBottom;
        this.tvDes = tvDes;
        this.tvDes2 = tvDes2;
        this.tvState = tvState;
        this.tvTitle = tvTitle;
        this.tvTotalCount = tvTotalCount;
        this.vArchBottom = vArchBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoPointBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoPointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the inflated root, which bind
        // needs, rather than parent; parent is still passed so the root gets layout params built
        // for it.
        View root = inflater.inflate(R.layout.adapter_info_point, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoPointBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the null check, so a break out of this labelled block
        // leaves id naming the first view not found; later ids are never looked up.
        missingId: {
            id = R.id.fl_cover;
            FrameLayout flCover = rootView.findViewById(id);
            if (flCover == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            RoundedImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_op;
            ImageView ivOp = rootView.findViewById(id);
            if (ivOp == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView tvDes = rootView.findViewById(id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tv_des2;
            TextView tvDes2 = rootView.findViewById(id);
            if (tvDes2 == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = rootView.findViewById(id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_total_count;
            TextView tvTotalCount = rootView.findViewById(id);
            if (tvTotalCount == null) {
                break missingId;
            }

            id = R.id.v_arch_bottom;
            View vArchBottom = rootView.findViewById(id);
            if (vArchBottom == null) {
                break missingId;
            }

            return new InfoPointBinding((LinearLayout) rootView, flCover, ivCover, ivOp, ivPlay, llBottom, tvDes, tvDes2, tvState, tvTitle, tvTotalCount, vArchBottom);
        }
        // Example: if tv_des2 is absent but the six views before it exist, id still holds the
        // tv_des2 id here, and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
