/*
 * Wraps one comment-item layout in an object with a final field for each of its ten child views,
 * so code showing comments can reach the avatar, text and reply views directly. inflate builds the
 * tree and hands its root to bind. bind finds each view by id in a fixed order, throws at the
 * first one that is absent, and otherwise passes them all to the private constructor. Several
 * fields are named differently from their ids, so a change to a layout id has to be followed
 * through the constructor's parameter order.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class CommentItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView headImage;

    @NonNull
    public final ImageView ivPoint;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView alias;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final TextView tvReplyContent;

    @NonNull
    public final TextView tvReplyNickName;

    @NonNull
    public final TextView tvReplyNumber;

    @NonNull
    public final TextView time;

    /**
     * The parameters map to fields by position: ivHead becomes headImage, tvContent becomes
     * content, tvNickName becomes alias and tvTime becomes time, and the rest keep their names.
     * Because eight parameters share the TextView type, swapping two arguments in bind would still
     * compile and would quietly bind the wrong views.
     */
    private CommentItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivHead,
            @NonNull ImageView ivPoint, @NonNull TextView tvContent, @NonNull TextView tvDelete,
            @NonNull TextView tvNickName, @NonNull TextView tvReply,
            @NonNull TextView tvReplyContent, @NonNull TextView tvReplyNickName,
            @NonNull TextView tvReplyNumber, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.headImage = ivHead;
        this.ivPoint = ivPoint;
        this.content = tvContent;
        this.tvDelete = tvDelete;
        this.alias = tvNickName;
        this.tvReply = tvReply;
        this.tvReplyContent = tvReplyContent;
        this.tvReplyNickName = tvReplyNickName;
        this.tvReplyNumber = tvReplyNumber;
        this.time = tvTime;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, inflate cannot turn the root's layout attributes into layout params, so
        // a caller that needs those should use the three-argument form with a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so that layout params are built. attachToRoot stays false so
        // that the returned view is the item root that bind expects.
        View root = inflater.inflate(R.layout.view_comment_item, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentItemBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // Each id is stored before its lookup, so after a break the variable still holds the id
        // that returned null. For example, if tv_reply is absent, id equals R.id.tv_reply and the
        // four lookups after it never run.
        missingId: {
            id = R.id.iv_head;
            RoundedImageView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_point;
            ImageView ivPoint = rootView.findViewById(id);
            if (ivPoint == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            TextView tvNickName = rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tv_reply;
            TextView tvReply = rootView.findViewById(id);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.tv_reply_content;
            TextView tvReplyContent = rootView.findViewById(id);
            if (tvReplyContent == null) {
                break missingId;
            }

            id = R.id.tv_reply_nick_name;
            TextView tvReplyNickName = rootView.findViewById(id);
            if (tvReplyNickName == null) {
                break missingId;
            }

            id = R.id.tv_reply_number;
            TextView tvReplyNumber = rootView.findViewById(id);
            if (tvReplyNumber == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout. Any other root type throws
            // ClassCastException once all ten views have been found.
            return new CommentItemBinding((LinearLayout) rootView, ivHead, ivPoint, tvContent,
                    tvDelete, tvNickName, tvReply, tvReplyContent, tvReplyNickName, tvReplyNumber,
                    tvTime);
        }
        // getResourceName turns the failing id into its full resource name, in package:type/entry
        // form, so the message names the view itself rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
