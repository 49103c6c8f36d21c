/*
 * Binds the activity_reply_list layout, whose root is an ArcherEmoticonsKeyBoard, to final fields
 * for a back button, a close-comment view, a nested comment view, a refresh layout, a list and a
 * total text. inflate builds the tree and hands the root to bind. bind looks up each child in
 * order and binds layout_info through CommentItemBinding.bind. The first missing id ends binding
 * with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.emoticons.ArcherEmoticonsKeyBoard;
import com.obrevan.jiazhiquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ReplyListBinding implements ViewBinding {
    @NonNull
    private final ArcherEmoticonsKeyBoard root;

    @NonNull
    public final ImageView backImage;

    /**
     * Typed as plain View, so the layout_close_comment view can be of any class.
     */
    @NonNull
    public final View closeCommentLayout;

    /**
     * Wraps the layout_info child; reach its own views through this nested binding rather than
     * through findViewById on the root.
     */
    @NonNull
    public final CommentItemBinding infoBinding;

    /**
     * keyboard is the root itself, so it and getRoot always return the same object.
     */
    @NonNull
    public final ArcherEmoticonsKeyBoard keyboard;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView replyList;

    @NonNull
    public final TextView totalReplyText;

    /**
     * Arguments are positional; root and keyboard are passed the same view by bind.
     */
    private ReplyListBinding(@NonNull ArcherEmoticonsKeyBoard root, @NonNull ImageView backImage,
            @NonNull View closeCommentLayout, @NonNull CommentItemBinding infoBinding,
            @NonNull ArcherEmoticonsKeyBoard keyboard, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView replyList, @NonNull TextView totalReplyText) {
        this.root = root;
        this.backImage = backImage;
        this.closeCommentLayout = closeCommentLayout;
        this.infoBinding = infoBinding;
        this.keyboard = keyboard;
        this.refreshLayout = refreshLayout;
        this.replyList = replyList;
        this.totalReplyText = totalReplyText;
    }

    @Override
    @NonNull
    public ArcherEmoticonsKeyBoard getRoot() {
        return root;
    }

    @NonNull
    public static ReplyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplyListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the layout root; attachToParent true requires a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_reply_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReplyListBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }
            id = R.id.layout_close_comment;
            View closeCommentLayout = rootView.findViewById(id);
            if (closeCommentLayout == null) {
                break missingId;
            }
            id = R.id.layout_info;
            // Found as a plain View and passed to CommentItemBinding.bind. That call runs before
            // layout_refresh, rv_list and tv_total_reply are checked.
            View infoView = rootView.findViewById(id);
            if (infoView == null) {
                break missingId;
            }
            CommentItemBinding infoBinding = CommentItemBinding.bind(infoView);
            // The root cast happens here, after iv_back, layout_close_comment and layout_info were
            // resolved. A missing one of those is reported before a wrong root type, which fails
            // here with ClassCastException. The cast at construction is of the same object and
            // cannot fail once this one passed.
            ArcherEmoticonsKeyBoard keyboard = (ArcherEmoticonsKeyBoard) rootView;
            id = R.id.layout_refresh;
            // Assigning to SmartRefreshLayout and to RecyclerView below casts findViewById's
            // result, so a view of another class with these ids throws ClassCastException instead
            // of the missing-id message.
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.rv_list;
            RecyclerView replyList = rootView.findViewById(id);
            if (replyList == null) {
                break missingId;
            }
            id = R.id.tv_total_reply;
            TextView totalReplyText = rootView.findViewById(id);
            if (totalReplyText == null) {
                break missingId;
            }

            return new ReplyListBinding((ArcherEmoticonsKeyBoard) rootView, backImage, closeCommentLayout, infoBinding, keyboard, refreshLayout, replyList, totalReplyText);
        }
        // Only reached through a break; id holds the lookup that returned null, and
        // getResourceName gives its package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
