/*
 * Holds typed references to the adapter_image_note_detail_comment_sub layout's LinearLayout root
 * and its eleven required children. Both inflate overloads inflate the layout, optionally add it
 * to a parent and pass the root to bind; bind can also be called on a root inflated elsewhere.
 * bind looks each child up once by id and either returns a fully filled instance or throws naming
 * the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CommentSubItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RoundedImageView ivHead;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivReply;

    @NonNull
    public final LinearLayout llOp;

    @NonNull
    public final LinearLayout llTitleName;

    @NonNull
    public final RelativeLayout rlItem;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvNickNameReply;

    @NonNull
    public final TextView tvTime;

    /**
     * Declared as plain View, so any view class carrying the v_highlight id is accepted without a
     * cast failure.
     */
    @NonNull
    public final View vHighlight;

    /**
     * Private so that instances come only from bind after every lookup succeeded; arguments are
     * positional and several share a type (four TextViews, two ImageViews), so a swapped argument
     * still compiles but binds the wrong view.
     */
    private CommentSubItemBinding(@NonNull LinearLayout root, @NonNull RoundedImageView ivHead,
                                  @NonNull ImageView ivMore, @NonNull ImageView ivReply,
                                  @NonNull LinearLayout llOp, @NonNull LinearLayout llTitleName,
                                  @NonNull RelativeLayout rlItem, @NonNull TextView tvContent,
                                  @NonNull TextView tvNickName, @NonNull TextView tvNickNameReply,
                                  @NonNull TextView tvTime, @NonNull View vHighlight) {
        this.root = root;
        this.ivHead = ivHead;
        this.ivMore = ivMore;
        this.ivReply = ivReply;
        this.llOp = llOp;
        this.llTitleName = llTitleName;
        this.rlItem = rlItem;
        this.tvContent = tvContent;
        this.tvNickName = tvNickName;
        this.tvNickNameReply = tvNickNameReply;
        this.tvTime = tvTime;
        this.vHighlight = vHighlight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommentSubItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build LayoutParams from, so the root
        // element's layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentSubItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: the parent only lets the inflater create LayoutParams
        // of the parent's type, and attaching by hand below keeps the return value the layout's
        // own root, which bind needs, rather than the parent.
        View root = inflater.inflate(R.layout.adapter_image_note_detail_comment_sub, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentSubItemBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so the exception can name the missing one
        int id;
        // Every path that finds all views returns inside the nested ifs, so the break after them
        // runs only when some lookup returned null, with id still set to that lookup's id.
        missingId:
        {
            // Lookups stop at the first null, so only the first missing id in this order is
            // reported; if both tv_content and tv_time are absent, the message names tv_content.
            id = R.id.iv_head;
            // findViewById checks the root and its descendants and its result is cast to the local
            // variable's type, so a view of another class under this id throws ClassCastException
            // here instead of the missing-view exception.
            RoundedImageView ivHead = rootView.findViewById(id);
            if (ivHead != null) {
                id = R.id.iv_more;
                ImageView ivMore = rootView.findViewById(id);
                if (ivMore != null) {
                    id = R.id.iv_reply;
                    ImageView ivReply = rootView.findViewById(id);
                    if (ivReply != null) {
                        id = R.id.ll_op;
                        LinearLayout llOp = rootView.findViewById(id);
                        if (llOp != null) {
                            id = R.id.ll_title_name;
                            LinearLayout llTitleName = rootView.findViewById(id);
                            if (llTitleName != null) {
                                id = R.id.rl_item;
                                RelativeLayout rlItem = rootView.findViewById(id);
                                if (rlItem != null) {
                                    id = R.id.tv_content;
                                    TextView tvContent = rootView.findViewById(id);
                                    if (tvContent != null) {
                                        id = R.id.tv_nick_name;
                                        TextView tvNickName = rootView.findViewById(id);
                                        if (tvNickName != null) {
                                            id = R.id.tv_nick_name_reply;
                                            TextView tvNickNameReply = rootView.findViewById(id);
                                            if (tvNickNameReply != null) {
                                                id = R.id.tv_time;
                                                TextView tvTime = rootView.findViewById(id);
                                                if (tvTime != null) {
                                                    id = R.id.v_highlight;
                                                    View vHighlight = rootView.findViewById(id);
                                                    if (vHighlight != null) {
                                                        // The root is cast last, so a layout whose top
                                                        // element is not a LinearLayout fails with
                                                        // ClassCastException only after all eleven children
                                                        // were found.
                                                        return new CommentSubItemBinding((LinearLayout) rootView, ivHead, ivMore, ivReply, llOp, llTitleName, rlItem, tvContent, tvNickName, tvNickNameReply, tvTime, vHighlight);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName gives the full package:type/entry name of the failed id for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
