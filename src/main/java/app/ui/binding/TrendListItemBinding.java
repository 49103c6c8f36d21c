/*
 * Holds the views of one trend list row: the image and post-label containers, the title, the
 * content view and a spacer. inflate creates the row and passes its root to bind. bind checks
 * layout_images, layout_posts_label, tv_content, tv_title and view_space in that order and throws
 * a NullPointerException naming the first absent one. The root must be a LinearLayout, and no
 * holder is built unless all five views are found.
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
import com.obrevan.jiazhiquan.view.SeeAllLayout;

/**
 * Binding class for the layout file {@code view_trend_list_item.xml}.
 */
public final class TrendListItemBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout layoutImages;

    @NonNull
    public final LinearLayout layoutPostsLabel;

    /**
     * Though its name starts with tv, this field is typed SeeAllLayout. The view under tv_content
     * must be a SeeAllLayout, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final SeeAllLayout tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * viewSpace is kept as a plain View, so only View members such as visibility are available
     * without a cast.
     */
    @NonNull
    public final View viewSpace;

    private TrendListItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout layoutImages,
                                 @NonNull LinearLayout layoutPostsLabel, @NonNull SeeAllLayout tvContent,
                                 @NonNull TextView tvTitle, @NonNull View viewSpace) {
        this.root = root;
        this.layoutImages = layoutImages;
        this.layoutPostsLabel = layoutPostsLabel;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.viewSpace = viewSpace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TrendListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the row's XML layout attributes give no layout params until a parent
        // adds it and supplies defaults.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrendListItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching builds layout params from it.
        // attachToParent true with a null parent fails at addView below.
        View root = inflater.inflate(R.layout.view_trend_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrendListItemBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the constructor and lands at the throw, with id naming
        // the first failed lookup.
        missingId: {
            id = R.id.layout_images;
            LinearLayout layoutImages = rootView.findViewById(id);
            if (layoutImages == null) {
                break missingId;
            }

            id = R.id.layout_posts_label;
            LinearLayout layoutPostsLabel = rootView.findViewById(id);
            if (layoutPostsLabel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            SeeAllLayout tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // view_space is checked last, so a row missing only it has already had the other four
            // found, and the message then names view_space.
            id = R.id.view_space;
            View viewSpace = rootView.findViewById(id);
            if (viewSpace == null) {
                break missingId;
            }

            // The root cast runs only after all five lookups succeed, so a root of another type
            // fails with ClassCastException here.
            return new TrendListItemBinding((LinearLayout) rootView, layoutImages, layoutPostsLabel,
                    tvContent, tvTitle, viewSpace);
        }
        // getResourceName turns the failed id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
