/*
 * Binds the note details screen. Its root is an ArcherEmoticonsKeyBoard, which contains a refresh
 * layout, a scroll container, two RecyclerViews, text views and three included sub-layouts.
 * inflate builds the tree and calls bind. bind looks views up in a fixed order and wraps the head,
 * article-operation and user-info includes in their own bindings as they are found. The root
 * itself is exposed twice, as rootView and as emoticonsKeyBoard. Any missing view stops bind with
 * an exception naming its id; otherwise the private constructor stores all fifteen references.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.emoticons.ArcherEmoticonsKeyBoard;
import com.obrevan.jiazhiquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class NoteDetailsBinding implements ViewBinding {

    /**
     * Typed as the keyboard class rather than a plain layout, so getRoot returns that type, and
     * bind's casts need the layout root to be an ArcherEmoticonsKeyBoard.
     */
    @NonNull
    private final ArcherEmoticonsKeyBoard rootView;

    @NonNull
    public final HeadBinding head;

    @NonNull
    public final ImageView ivPlaceholder;

    @NonNull
    public final ArticleOperationBinding layoutArticleOperation;

    @NonNull
    public final View layoutCloseComment;

    @NonNull
    public final NestedScrollView layoutContainer;

    @NonNull
    public final UserInfoBinding layoutInfo;

    /**
     * Refers to the same object as rootView. bind takes it by casting the root, not by a lookup,
     * so it can never be missing.
     */
    @NonNull
    public final ArcherEmoticonsKeyBoard emoticonsKeyBoard;

    @NonNull
    public final SmartRefreshLayout layoutRefresh;

    @NonNull
    public final LinearLayout layoutTopic;

    @NonNull
    public final RecyclerView rvComment;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final TextView tvCommentTotal;

    @NonNull
    public final TextView tvInfoTitle;

    @NonNull
    public final TextView tvTopicName;

    /**
     * Fifteen parameters are stored by position. Several share the same type (two RecyclerViews,
     * three TextViews), so the argument order in bind must match this list exactly.
     */
    private NoteDetailsBinding(@NonNull ArcherEmoticonsKeyBoard rootView, @NonNull HeadBinding head,
            @NonNull ImageView ivPlaceholder,
            @NonNull ArticleOperationBinding layoutArticleOperation,
            @NonNull View layoutCloseComment, @NonNull NestedScrollView layoutContainer,
            @NonNull UserInfoBinding layoutInfo,
            @NonNull ArcherEmoticonsKeyBoard emoticonsKeyBoard,
            @NonNull SmartRefreshLayout layoutRefresh, @NonNull LinearLayout layoutTopic,
            @NonNull RecyclerView rvComment, @NonNull RecyclerView rvContent,
            @NonNull TextView tvCommentTotal, @NonNull TextView tvInfoTitle,
            @NonNull TextView tvTopicName) {
        this.rootView = rootView;
        this.head = head;
        this.ivPlaceholder = ivPlaceholder;
        this.layoutArticleOperation = layoutArticleOperation;
        this.layoutCloseComment = layoutCloseComment;
        this.layoutContainer = layoutContainer;
        this.layoutInfo = layoutInfo;
        this.emoticonsKeyBoard = emoticonsKeyBoard;
        this.layoutRefresh = layoutRefresh;
        this.layoutTopic = layoutTopic;
        this.rvComment = rvComment;
        this.rvContent = rvContent;
        this.tvCommentTotal = tvCommentTotal;
        this.tvInfoTitle = tvInfoTitle;
        this.tvTopicName = tvTopicName;
    }

    @NonNull
    @Override
    public ArcherEmoticonsKeyBoard getRoot() {
        return rootView;
    }

    @NonNull
    public static NoteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoteDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so that inflate returns the keyboard root itself, which bind casts. A
        // requested attach is then done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_note_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoteDetailsBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.head;
            View head = rootView.findViewById(id);
            if (head == null) {
                break missingId;
            }
            // The head include is wrapped straight after its null check. Later lookups can still
            // fail after this nested bind has already run.
            HeadBinding binding_head = HeadBinding.bind(head);

            id = R.id.iv_placeholder;
            ImageView ivPlaceholder = rootView.findViewById(id);
            if (ivPlaceholder == null) {
                break missingId;
            }

            id = R.id.layout_article_operation;
            View layoutArticleOperation = rootView.findViewById(id);
            if (layoutArticleOperation == null) {
                break missingId;
            }
            // The include under layout_article_operation becomes an ArticleOperationBinding, which
            // is bound from the included view and not from the screen root.
            ArticleOperationBinding binding_layoutArticleOperation = ArticleOperationBinding.bind(layoutArticleOperation);

            id = R.id.layout_close_comment;
            // Kept as a plain View, so a widget of any class under layout_close_comment passes
            // this lookup.
            View layoutCloseComment = rootView.findViewById(id);
            if (layoutCloseComment == null) {
                break missingId;
            }

            id = R.id.layout_container;
            NestedScrollView layoutContainer = rootView.findViewById(id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.layout_info;
            View layoutInfo = rootView.findViewById(id);
            if (layoutInfo == null) {
                break missingId;
            }
            // The user-info include is wrapped the same way as the head, from the found view.
            UserInfoBinding binding_layoutInfo = UserInfoBinding.bind(layoutInfo);

            // No lookup or null check here: the root is cast directly. This runs only after the
            // first six lookups succeed, so a missing earlier view reports its id before a wrong
            // root type can throw ClassCastException.
            ArcherEmoticonsKeyBoard emoticonsKeyBoard = (ArcherEmoticonsKeyBoard) rootView;

            id = R.id.layout_refresh;
            // A typed lookup. A view of another class under layout_refresh throws
            // ClassCastException here instead of falling to the missing-id message.
            SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
            if (layoutRefresh == null) {
                break missingId;
            }

            id = R.id.layout_topic;
            LinearLayout layoutTopic = rootView.findViewById(id);
            if (layoutTopic == null) {
                break missingId;
            }

            id = R.id.rv_comment;
            RecyclerView rvComment = rootView.findViewById(id);
            if (rvComment == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView rvContent = rootView.findViewById(id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.tv_comment_total;
            TextView tvCommentTotal = rootView.findViewById(id);
            if (tvCommentTotal == null) {
                break missingId;
            }

            id = R.id.tv_info_title;
            TextView tvInfoTitle = rootView.findViewById(id);
            if (tvInfoTitle == null) {
                break missingId;
            }

            id = R.id.tv_topic_name;
            TextView tvTopicName = rootView.findViewById(id);
            if (tvTopicName == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument, so rootView and emoticonsKeyBoard
            // end up as the same instance.
            return new NoteDetailsBinding((ArcherEmoticonsKeyBoard) rootView, binding_head,
                    ivPlaceholder, binding_layoutArticleOperation, layoutCloseComment,
                    layoutContainer, binding_layoutInfo, emoticonsKeyBoard, layoutRefresh,
                    layoutTopic, rvComment, rvContent, tvCommentTotal, tvInfoTitle, tvTopicName);
        }
        // id names the lookup that returned null. The cast of the root is not a lookup and never
        // sets id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
