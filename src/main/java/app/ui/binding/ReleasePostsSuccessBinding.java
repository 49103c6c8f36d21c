/*
 * Binds the release-posts-success layout, whose RelativeLayout root holds a single required text
 * view. inflate builds the tree and passes the root to bind, which finds tv_dec, throws with its
 * name if it is missing, and otherwise builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class ReleasePostsSuccessBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvDec;

    /**
     * Both references are stored as given. Only bind calls this constructor.
     */
    private ReleasePostsSuccessBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvDec) {
        this.rootView = rootView;
        this.tvDec = tvDec;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReleasePostsSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReleasePostsSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns this layout's own root. When attachToParent
        // is true, the addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.view_release_posts_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReleasePostsSuccessBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.tv_dec;
            // With only one lookup, a missing tv_dec is the only way to reach the exception below.
            TextView tvDec = rootView.findViewById(id);
            if (tvDec == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after the
            // lookup has passed.
            return new ReleasePostsSuccessBinding((RelativeLayout) rootView, tvDec);
        }
        // getResourceName turns the int id into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
