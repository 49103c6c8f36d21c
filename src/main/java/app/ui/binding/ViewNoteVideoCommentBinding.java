/*
 * Wraps the comment panel layout, whose root is a FrameLayout, and exposes six children by id: a
 * back icon, an emoticon keyboard, a refresh container, a comment container, a RecyclerView list
 * and a total-count text. Both inflate overloads produce the view and hand it to bind. Bind
 * resolves the ids in a fixed order and throws a NullPointerException naming the first id not
 * found. Because the constructor is private and called only from bind, a returned binding has no
 * null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.emoticons.ShowArcherEmoticonsKeyBoard;
import com.obrevan.jiazhiquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 这个类用于处理视频评论界面的视图绑定，布局定义在 `view_note_video_comment.xml` 中。
 * 包含返回按钮、评论列表、刷新布局和键盘等控件的绑定。
 */
public final class ViewNoteVideoCommentBinding implements ViewBinding {

    /** 根视图，即该布局的顶部容器 */
    @NonNull
    private final FrameLayout rootView;

    /** 返回按钮 */
    @NonNull
    public final ImageView backIcon;  // 绑定 iv_back ImageView

    /** 表情键盘 */
    @NonNull
    public final ShowArcherEmoticonsKeyBoard keyBoard;  // 绑定 layout_key_board2 键盘布局

    /** 刷新布局 */
    @NonNull
    public final SmartRefreshLayout refreshLayout;  // 绑定 layout_refresh2 刷新布局

    /** 评论容器 LinearLayout */
    @NonNull
    public final LinearLayout commentContainer;  // 绑定 ll_comment_c 评论容器

    /** 评论列表视图 */
    @NonNull
    public final RecyclerView recyclerView;  // 绑定 rv_list 列表视图

    /** 总评论数的文本视图 */
    @NonNull
    public final TextView totalCommentText;  // 绑定 tv_total_comment 总评论数文本视图

    /**
     * 构造函数，用于初始化视图绑定对象。
     *
     * @param rootView       根视图，即该布局的顶层视图容器。
     * @param backIcon       返回按钮视图。
     * @param keyBoard       键盘视图。
     * @param refreshLayout  刷新布局。
     * @param commentContainer 评论容器。
     * @param recyclerView   评论列表视图。
     * @param totalCommentText 显示总评论数的文本视图。
     */
    private ViewNoteVideoCommentBinding(@NonNull FrameLayout rootView,
                                        @NonNull ImageView backIcon,
                                        @NonNull ShowArcherEmoticonsKeyBoard keyBoard,
                                        @NonNull SmartRefreshLayout refreshLayout,
                                        @NonNull LinearLayout commentContainer,
                                        @NonNull RecyclerView recyclerView,
                                        @NonNull TextView totalCommentText) {
        // Bind passes the arguments in the same order as these assignments, so a new field must be
        // added to the signature, the assignments and the constructor call in bind together.
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.keyBoard = keyBoard;
        this.refreshLayout = refreshLayout;
        this.commentContainer = commentContainer;
        this.recyclerView = recyclerView;
        this.totalCommentText = totalCommentText;
    }

    /**
     * 获取根视图，即该布局的顶部视图容器。
     *
     * @return 返回根视图 FrameLayout。
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same FrameLayout bind was given, so a caller can insert the whole panel into
        // a hierarchy.
        return rootView;
    }

    /**
     * 使用LayoutInflater加载布局，返回一个视图绑定对象。
     *
     * @param inflater 布局填充器
     * @return 加载后的视图绑定对象 ViewNoteVideoCommentBinding
     */
    @NonNull
    public static ViewNoteVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no ViewGroup to generate LayoutParams from, so the
        // root tag's layout_ attributes are not applied. Use the three-argument form when they
        // matter.
        return inflate(inflater, null, false);
    }

    /**
     * 从给定的父布局参数填充该布局的视图层次结构。
     *
     * @param inflater LayoutInflater 布局填充器
     * @param parent 可选的父布局，视图将被附加到它
     * @param attachToParent 是否将返回的视图附加到父布局
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ViewNoteVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // 加载布局，返回视图
        View root = inflater.inflate(R.layout.view_note_video_comment, parent, false);
        // 如果需要把视图附加到父布局，则添加 View
        if (attachToParent) {
            // Reached only when attachToParent is true, so parent must be non-null then. Adding
            // here rather than letting inflate attach keeps root as the inflated view itself,
            // which bind needs so it can cast it to FrameLayout.
            parent.addView(root);
        }
        // 返回绑定的视图
        return bind(root);
    }

    /**
     * 通过给定的根视图绑定对应的控件。
     *
     * @param rootView 根视图，即布局的根容器
     * @return 返回绑定的 ViewNoteVideoCommentBinding 实例
     */
    @NonNull
    public static ViewNoteVideoCommentBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup and read by the error branch that follows it, so the
        // resource name in the message always matches the lookup that just failed.
        int id;
        // 绑定 返回按钮（iv_back）
        id = R.id.iv_back;
        ImageView backIcon = rootView.findViewById(id);
        if (backIcon == null) {
            // 如果找不到该控件，抛出异常
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // 绑定 键盘（layout_key_board2）
        id = R.id.layout_key_board2;
        // findViewById is generic, so the result is cast to ShowArcherEmoticonsKeyBoard on
        // assignment. A view of another class at this id throws ClassCastException here instead of
        // the missing-view message; the same holds for the SmartRefreshLayout and RecyclerView
        // lookups.
        ShowArcherEmoticonsKeyBoard keyBoard = rootView.findViewById(id);
        if (keyBoard == null) {
            // 如果找不到该控件，抛出异常
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // 绑定 刷新布局（layout_refresh2）
        id = R.id.layout_refresh2;
        SmartRefreshLayout refreshLayout = rootView.findViewById(id);
        if (refreshLayout == null) {
            // 如果找不到该控件，抛出异常
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // 绑定 评论容器（ll_comment_c）
        id = R.id.ll_comment_c;
        LinearLayout commentContainer = rootView.findViewById(id);
        if (commentContainer == null) {
            // 如果找不到该控件，抛出异常
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // 绑定 列表视图（rv_list）
        id = R.id.rv_list;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            // 如果找不到该控件，抛出异常
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // 绑定 总评论数文本视图（tv_total_comment）
        id = R.id.tv_total_comment;
        TextView totalCommentText = rootView.findViewById(id);
        if (totalCommentText == null) {
            // 如果找不到该控件，抛出异常
            String missingId = rootView.getResources().getResourceName(id);
            // This is the last check and runs only after the five earlier lookups succeeded. A
            // layout missing both rv_list and tv_total_comment therefore reports rv_list.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // 返回绑定的 ViewNoteVideoCommentBinding 实例
        return new ViewNoteVideoCommentBinding((FrameLayout) rootView, backIcon, keyBoard, refreshLayout, commentContainer, recyclerView, totalCommentText);
    }
}
