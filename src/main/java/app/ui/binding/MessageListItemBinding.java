/*
 * Binds a message list item: a rounded image, two LinearLayout sections and three text views, each
 * held in a final field. inflate creates the item tree and hands the root to bind. bind searches
 * under that root in a fixed order, throws naming the first id it cannot find, and otherwise
 * builds the instance. Because lookups are limited to this root, ids shared with other layouts,
 * such as tv_content and tv_title, do not clash.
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

public final class MessageListItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView ivShow;

    /**
     * Held as a LinearLayout, so the view under layout_posts must be a LinearLayout or a subclass
     * of it. Otherwise the typed lookup in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout layoutPosts;

    /**
     * Same type rule as layoutPosts: layout_reply must resolve to a LinearLayout.
     */
    @NonNull
    public final LinearLayout layoutReply;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvPostsTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * The arguments are assigned in the order they are declared. The two LinearLayout parameters
     * and the three TextView parameters share types, so swapping two of them would compile and
     * would swap the views.
     */
    private MessageListItemBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView ivShow, @NonNull LinearLayout layoutPosts,
            @NonNull LinearLayout layoutReply, @NonNull TextView tvContent,
            @NonNull TextView tvPostsTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivShow = ivShow;
        this.layoutPosts = layoutPosts;
        this.layoutReply = layoutReply;
        this.tvContent = tvContent;
        this.tvPostsTitle = tvPostsTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but not attaching keeps the parent's layout params and still
        // returns the item root for bind. A true attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_message_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageListItemBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.iv_show;
            // The first lookup. If iv_show is absent, none of the other five views is searched.
            RoundedImageView ivShow = rootView.findViewById(id);
            if (ivShow == null) {
                break missingId;
            }

            id = R.id.layout_posts;
            LinearLayout layoutPosts = rootView.findViewById(id);
            if (layoutPosts == null) {
                break missingId;
            }

            id = R.id.layout_reply;
            LinearLayout layoutReply = rootView.findViewById(id);
            if (layoutReply == null) {
                break missingId;
            }

            // findViewById searches only inside this item's root, so the tv_content id matches
            // this item's view even if other layouts use the same id.
            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_posts_title;
            TextView tvPostsTitle = rootView.findViewById(id);
            if (tvPostsTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all six lookups pass, so a root of
            // another type throws ClassCastException at this point.
            return new MessageListItemBinding((LinearLayout) rootView, ivShow, layoutPosts,
                    layoutReply, tvContent, tvPostsTitle, tvTitle);
        }
        // id holds whichever lookup last returned null, and getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
