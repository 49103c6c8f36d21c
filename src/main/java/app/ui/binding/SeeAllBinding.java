/*
 * Wraps the view_see_all layout: inflate builds it and calls bind, which casts the root to
 * RelativeLayout and then finds layout_see_all and tv_content, throwing a NullPointerException
 * with the resource name of the first one missing.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class SeeAllBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Set from the same cast root object as rootView, so this field and getRoot() return one
     * RelativeLayout; it is not looked up by id.
     */
    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final LinearLayout layoutSeeAll;

    @NonNull
    public final TextView tvContent;

    private SeeAllBinding(@NonNull RelativeLayout rootView,
                          @NonNull RelativeLayout layout,
                          @NonNull LinearLayout layoutSeeAll,
                          @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.layout = layout;
        this.layoutSeeAll = layoutSeeAll;
        this.tvContent = tvContent;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeeAllBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeeAllBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                        @Nullable android.view.ViewGroup parent,
                                        boolean attachToParent) {
        // Inflates with attaching off and adds the root through addView only when attachToParent
        // is true, which then requires a non-null parent.
        android.view.View root = inflater.inflate(R.layout.view_see_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeeAllBinding bind(@NonNull android.view.View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException even if both children exist.
            RelativeLayout realView = (RelativeLayout)rootView;
            id = R.id.layout_see_all;
            LinearLayout layoutSeeAll = rootView.findViewById(id);
            if (layoutSeeAll == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            return new SeeAllBinding((RelativeLayout) rootView, realView, layoutSeeAll, tvContent);
        }
        // id still holds the failed lookup's id here, for example tv_content when only that child
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
