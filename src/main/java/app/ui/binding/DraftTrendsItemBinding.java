/*
 * Holds typed references to the views of the draft-post list item layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and hand it to bind. Bind looks up
 * eight required children by ID and passes them to the private constructor, and getRoot then
 * returns the layout's top view. The fields never change once built, so callers reach the avatar,
 * texts, image grid, video frame and delete icon without further lookups.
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
import com.obrevan.jiazhiquan.view.GridImagesView;
import com.obrevan.jiazhiquan.widget.CornerFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 草稿动态列表项
 */
public final class DraftTrendsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CornerFrameLayout cflVideo;

    @NonNull
    public final GridImagesView gridImages;

    @NonNull
    public final ImageView ivDel;

    @NonNull
    public final RoundedImageView ivHead;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTopicName;

    @NonNull
    public final ImageView videoPost;

    /**
     * Only bind calls this constructor, and only after every child lookup has succeeded, so none
     * of the stored references is null.
     */
    private DraftTrendsItemBinding(@NonNull LinearLayout rootView, @NonNull CornerFrameLayout cflVideo,
            @NonNull GridImagesView gridImages, @NonNull ImageView ivDel,
            @NonNull RoundedImageView ivHead, @NonNull TextView tvContent, @NonNull TextView tvTime,
            @NonNull TextView tvTopicName, @NonNull ImageView videoPost) {
        this.rootView = rootView;
        this.cflVideo = cflVideo;
        this.gridImages = gridImages;
        this.ivDel = ivDel;
        this.ivHead = ivHead;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTopicName = tvTopicName;
        this.videoPost = videoPost;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DraftTrendsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DraftTrendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told never to attach, so it returns the item's own root instead of the
        // parent. A given parent still supplies layout parameters for that root. Attaching is then
        // done by hand, so bind always receives the item root.
        View root = inflater.inflate(R.layout.adapter_item_draft_trends, parent, false);
        // When attachToParent is true, a non-null parent is required; with null, addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraftTrendsItemBinding bind(@NonNull View rootView) {
        // id always holds the ID of the most recent lookup, so after a break it names the child
        // that was not found.
        int id;
        // Each lookup breaks out of this labeled block at the first missing view and skips all
        // later lookups. For example, if iv_head is absent, id stays R.id.iv_head and tv_content
        // onward are never searched.
        missingId: {
            id = R.id.cfl_video;
            CornerFrameLayout cflVideo = (CornerFrameLayout) rootView.findViewById(id);
            if (cflVideo == null) {
                break missingId;
            }

            id = R.id.gridImages;
            GridImagesView gridImages = (GridImagesView) rootView.findViewById(id);
            if (gridImages == null) {
                break missingId;
            }

            id = R.id.iv_del;
            ImageView ivDel = (ImageView) rootView.findViewById(id);
            if (ivDel == null) {
                break missingId;
            }

            id = R.id.iv_head;
            RoundedImageView ivHead = (RoundedImageView) rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_topic_name;
            TextView tvTopicName = (TextView) rootView.findViewById(id);
            if (tvTopicName == null) {
                break missingId;
            }

            id = R.id.videoPost;
            ImageView videoPost = (ImageView) rootView.findViewById(id);
            if (videoPost == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout. Any other type throws
            // ClassCastException here rather than the missing-view error.
            return new DraftTrendsItemBinding((LinearLayout) rootView, cflVideo, gridImages, ivDel, ivHead,
                    tvContent, tvTime, tvTopicName, videoPost);
        }
        // getResourceName turns the numeric ID into its full resource name, so the exception
        // message shows a readable view ID instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
