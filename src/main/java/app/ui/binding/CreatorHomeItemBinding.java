/*
 * Holds the close and post images, the description, link and title texts, and the outer container
 * of one creator home card. inflate builds the card and passes its root to bind. bind looks up
 * iv_close, iv_post, tv_des, tv_link and tv_title in that order and throws a NullPointerException
 * naming the first one absent. container is not looked up: it is the root itself, so the root must
 * be a LinearLayout.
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
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

/**
 * Binding class for the layout file {@code view_creator_home_item_2.xml}.
 */
public final class CreatorHomeItemBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivPost;

    /**
     * Refers to the same view as root, exposed as a public field, whereas root is reached only
     * through getRoot.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvLink;

    @NonNull
    public final TextView tvTitle;

    private CreatorHomeItemBinding(@NonNull LinearLayout root, @NonNull ImageView ivClose,
                                   @NonNull ImageView ivPost, @NonNull LinearLayout container,
                                   @NonNull TextView tvDes, @NonNull TextView tvLink,
                                   @NonNull TextView tvTitle) {
        this.root = root;
        this.ivClose = ivClose;
        this.ivPost = ivPost;
        this.container = container;
        this.tvDes = tvDes;
        this.tvLink = tvLink;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CreatorHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the card without layout params from its XML attributes until some
        // parent adds it and supplies defaults.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreatorHomeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here; attaching is done by addView below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_creator_home_item_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreatorHomeItemBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break skips the constructor, and id then names the failed lookup.
        // For example, a card with both images but no tv_des reports tv_des, and tv_link and
        // tv_title are never searched.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_post;
            ImageView ivPost = rootView.findViewById(id);
            if (ivPost == null) {
                break missingId;
            }

            // The root view itself serves as the container.
            LinearLayout container = (LinearLayout) rootView;

            // The container cast has already run, so a root that is not a LinearLayout fails with
            // ClassCastException before this or any later lookup.
            id = R.id.tv_des;
            TextView tvDes = rootView.findViewById(id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tv_link;
            TextView tvLink = rootView.findViewById(id);
            if (tvLink == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is passed as both root and container, so the two fields always point at one
            // view.
            return new CreatorHomeItemBinding((LinearLayout) rootView, ivClose, ivPost, container,
                    tvDes, tvLink, tvTitle);
        }
        // getResourceName turns the integer id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
