/*
 * Binds the adapter_activity_item_style0 layout to a holder with a rounded image and a state text.
 * The layout's root also serves as the content layout. inflate hands the inflated root to bind,
 * which casts the root, looks up riv and then tv_state, and throws a NullPointerException naming
 * the first id that is missing.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RoundedImageView roundedImage;

    @NonNull
    public final TextView stateText;

    private ActivityItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
            @NonNull RoundedImageView roundedImage, @NonNull TextView stateText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.roundedImage = roundedImage;
        this.stateText = stateText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.adapter_activity_item_style0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // contentLayout is the root itself, not a child, so root and contentLayout always
            // refer to the same view. This cast runs before any lookup, so a root of another type
            // fails with ClassCastException before any id is checked.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.riv;
            // Assigning findViewById's generic result to RoundedImageView inserts a cast, so a riv
            // view of another class fails with ClassCastException rather than a missing-id error.
            RoundedImageView roundedImage = rootView.findViewById(id);
            if (roundedImage == null) {
                break missingId;
            }
            id = R.id.tv_state;
            TextView stateText = rootView.findViewById(id);
            if (stateText == null) {
                break missingId;
            }

            return new ActivityItemBinding((LinearLayout) rootView, contentLayout, roundedImage,
                    stateText);
        }
        // Only reached by a break, when riv or tv_state was not found; id still holds the id that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
