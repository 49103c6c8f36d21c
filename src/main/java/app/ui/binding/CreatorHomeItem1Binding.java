/*
 * Binds a creator home list item layout whose LinearLayout root contains a title text and four
 * item texts. Inflation and binding follow one path: inflate hands the root to bind. bind resolves
 * five TextViews by ID, tv_item0 through tv_item3 and then tv_title, and either returns a complete
 * instance or throws on the first missing one.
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

public final class CreatorHomeItem1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvItem0;

    @NonNull
    public final TextView tvItem1;

    @NonNull
    public final TextView tvItem2;

    @NonNull
    public final TextView tvItem3;

    @NonNull
    public final TextView tvTitle;

    private CreatorHomeItem1Binding(@NonNull LinearLayout rootView, @NonNull TextView tvItem0,
            @NonNull TextView tvItem1, @NonNull TextView tvItem2, @NonNull TextView tvItem3,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvItem0 = tvItem0;
        this.tvItem1 = tvItem1;
        this.tvItem2 = tvItem2;
        this.tvItem3 = tvItem3;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatorHomeItem1Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root carries no parent-derived layout parameters and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreatorHomeItem1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_creator_home_item_1, parent, false);
        // Passing attachToParent as true with a null parent makes addView throw, so callers must
        // supply a parent when asking to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreatorHomeItem1Binding bind(@NonNull View rootView) {
        // Stays assigned to the last ID tried, which is what the error message below reports after
        // a break.
        int id;
        missingId: {
            id = R.id.tv_item0;
            // The cast assumes the view under tv_item0 is a TextView; a view of another type there
            // raises ClassCastException rather than the missing-view error.
            TextView tvItem0 = (TextView) rootView.findViewById(id);
            if (tvItem0 == null) {
                break missingId;
            }

            id = R.id.tv_item1;
            TextView tvItem1 = (TextView) rootView.findViewById(id);
            if (tvItem1 == null) {
                break missingId;
            }

            id = R.id.tv_item2;
            TextView tvItem2 = (TextView) rootView.findViewById(id);
            if (tvItem2 == null) {
                break missingId;
            }

            id = R.id.tv_item3;
            TextView tvItem3 = (TextView) rootView.findViewById(id);
            if (tvItem3 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded, and the root itself must be a
            // LinearLayout for this cast.
            return new CreatorHomeItem1Binding((LinearLayout) rootView, tvItem0, tvItem1, tvItem2,
                    tvItem3, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
