/*
 * Holds typed references to the views of the notice-message list item, whose root is a
 * SwipeLayout2. inflate builds the tree and hands it to bind, which resolves six children by ID
 * and takes the swipe container from the root itself. The same SwipeLayout2 object is stored
 * twice: as the private root returned by getRoot and as the public swipeLayout field. Callers can
 * therefore reach it either way.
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
import com.obrevan.jiazhiquan.widget.SwipeLayout2;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 通知消息列表
 */
public final class NoticeItemBinding implements ViewBinding {
    @NonNull
    private final SwipeLayout2 rootView;

    @NonNull
    public final RoundedImageView ivPostImage;

    @NonNull
    public final LinearLayout llLink;

    /**
     * Always the same object as rootView, because bind passes the root for both parameters.
     */
    @NonNull
    public final SwipeLayout2 swipeLayout;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvLinkDes;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this. rootView and swipeLayout are one instance, and every other view has
     * already been checked as non-null.
     */
    private NoticeItemBinding(@NonNull SwipeLayout2 rootView, @NonNull RoundedImageView ivPostImage,
            @NonNull LinearLayout llLink, @NonNull SwipeLayout2 swipeLayout, @NonNull TextView tvContent,
            @NonNull TextView tvDelete, @NonNull TextView tvLinkDes, @NonNull TextView tvTime,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivPostImage = ivPostImage;
        this.llLink = llLink;
        this.swipeLayout = swipeLayout;
        this.tvContent = tvContent;
        this.tvDelete = tvDelete;
        this.tvLinkDes = tvLinkDes;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public SwipeLayout2 getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so root is the SwipeLayout2 itself even when a parent is
        // supplied. Here the parent only provides layout parameters, and it must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_notice_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // ivPostImage is found under the resource ID iv_post_mage. The field name and the ID
            // differ, so renaming either side means keeping this line in step with the layout.
            id = R.id.iv_post_mage;
            RoundedImageView ivPostImage = (RoundedImageView) rootView.findViewById(id);
            if (ivPostImage == null) {
                break missingId;
            }

            id = R.id.ll_link;
            LinearLayout llLink = (LinearLayout) rootView.findViewById(id);
            if (llLink == null) {
                break missingId;
            }

            // The swipe container is the root, not a child, so it needs no lookup and cannot be
            // missing. The cast throws ClassCastException if the layout's root is of another type.
            SwipeLayout2 swipeLayout = (SwipeLayout2) rootView;

            // Lookups resume after the root cast; a missing tv_content or any later view breaks
            // out with id set to that view's ID.
            id = R.id.tv_content;
            TextView tvContent = (TextView) rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = (TextView) rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_link_des;
            TextView tvLinkDes = (TextView) rootView.findViewById(id);
            if (tvLinkDes == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new NoticeItemBinding(swipeLayout, ivPostImage, llLink, swipeLayout,
                    tvContent, tvDelete, tvLinkDes, tvTime, tvTitle);
        }
        // Reached only through a break; getResourceName gives the missing view's full resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
