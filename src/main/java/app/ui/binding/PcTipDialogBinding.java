/*
 * Holds typed references into the dialog_creator_home_pc_tip layout, whose root must be a
 * LinearLayout containing views under iv_close, ll_container and tv_copy. The inflate overloads
 * inflate that layout and pass the root to bind. bind checks those three IDs in order and tracks
 * the one being sought, so the NullPointerException names the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class PcTipDialogBinding implements ViewBinding {

    /**
     * This is the same object as dialogLayout; bind passes the root view for both.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * A plain View from iv_close; bind applies no cast, so any view class there is accepted.
     */
    @NonNull
    public final View closeButton;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final LinearLayout dialogLayout;

    @NonNull
    public final TextView copyText;

    private PcTipDialogBinding(@NonNull LinearLayout rootLayout, @NonNull View closeButton, @NonNull LinearLayout containerLayout, @NonNull LinearLayout dialogLayout, @NonNull TextView copyText) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.containerLayout = containerLayout;
        this.dialogLayout = dialogLayout;
        this.copyText = copyText;
    }

    @NonNull
    public static PcTipDialogBinding bind(@NonNull View rootView) {
        // id is seeded with the first ID and updated before each lookup, so the throw below
        // reports the lookup that failed.
        int id = R.id.iv_close;
        View ivClose = rootView.findViewById(R.id.iv_close);
        if (ivClose != null) {
            id = R.id.ll_container;
            LinearLayout llContainer = (LinearLayout) rootView.findViewById(R.id.ll_container);
            if (llContainer != null) {
                // The root is cast only after iv_close and ll_container are found, so a missing
                // child is reported before a wrong root type.
                LinearLayout linearLayout = (LinearLayout) rootView;
                id = R.id.tv_copy;
                TextView tvCopy = (TextView) rootView.findViewById(R.id.tv_copy);
                if (tvCopy != null) {
                    // The root appears twice here: directly as rootLayout, and through
                    // linearLayout as dialogLayout.
                    return new PcTipDialogBinding((LinearLayout) rootView,
                            ivClose,
                            llContainer,
                            linearLayout,
                            tvCopy);
                }
            }
        }
        // This line is reached when any lookup returns null, and id then names that lookup's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PcTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PcTipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the LinearLayout root for bind; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_creator_home_pc_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

}
