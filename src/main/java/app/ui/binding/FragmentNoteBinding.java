/*
 * Inflates or wraps the note screen layout and resolves six child views by id into final fields,
 * so callers get direct typed references instead of repeated lookups. Both inflate overloads end
 * in bind, which looks up each id in turn. The first id that is absent stops construction with a
 * NullPointerException naming that resource. The root must be a RelativeLayout because bind casts
 * it, and instances are created only through the static methods.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * View Binding 类，用于绑定布局 fragment_note.xml 中的视图。
 * 该类实现了 ViewBinding 接口，提供了对视图的强引用。
 */
public final class FragmentNoteBinding implements ViewBinding {
    /**
     * This is the same object bind receives, cast to RelativeLayout; getRoot hands it back so
     * callers can attach or return the whole inflated hierarchy.
     */
    @NonNull
    private final RelativeLayout rootView;  // 根视图

    @NonNull
    public final ImageView addNoteIcon;  // iv_add_note

    @NonNull
    public final ImageView searchIcon;  // iv_search

    @NonNull
    public final StatusBarLayout statusBar;  // status_bar

    @NonNull
    public final TabLayout tabLayout;  // tab_layout

    @NonNull
    public final LinearLayout tabLayoutContainer;  // tab_layout_container

    @NonNull
    public final ViewPager2 viewPager;  // view_pager

    /**
     * 私有构造方法，用于初始化视图对象。
     * 通过参数传入的视图，将它们存储到对应的字段中。
     */
    private FragmentNoteBinding(@NonNull RelativeLayout rootView,
                                @NonNull ImageView addNoteIcon,
                                @NonNull ImageView searchIcon,
                                @NonNull StatusBarLayout statusBar,
                                @NonNull TabLayout tabLayout,
                                @NonNull LinearLayout tabLayoutContainer,
                                @NonNull ViewPager2 viewPager) {
        // Only bind calls this constructor, and bind has already null-checked every argument, so
        // none of these fields is ever null.
        this.rootView = rootView;
        this.addNoteIcon = addNoteIcon;
        this.searchIcon = searchIcon;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.tabLayoutContainer = tabLayoutContainer;
        this.viewPager = viewPager;
    }

    /**
     * 获取 RelativeLayout 类型的根视图。
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * 从布局填充器来返回控件绑定类。
     * 该方法会调用重载的 inflate 方法，设置父布局为 null。
     *
     * @param inflater LayoutInflater 布局填充器
     * @return 返回视图绑定对象
     */
    @NonNull
    public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it. Attachment
        // stays false here and is done by the explicit addView below, so the root is added at most
        // once and the returned view is the inflated root itself, which bind casts.
        View root = inflater.inflate(R.layout.fragment_note, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 将指定的根视图绑定到当前视图绑定类。
     *
     * @param rootView 要绑定的根视图
     * @return 返回视图绑定对象
     * @throws NullPointerException 如果缺少必要的视图则抛出此异常
     */
    @NonNull
    public static FragmentNoteBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. Because it is declared outside the labeled block, it is
        // still in scope after a break and still holds the id that failed, which the code after
        // the block turns into the error message.
        int id;
        missingId:
        {
            // 绑定 iv_add_note 控件
            id = R.id.iv_add_note;
            ImageView addNoteIcon = rootView.findViewById(id);
            if (addNoteIcon == null) {
                // Breaking out skips every later lookup and the return and jumps straight to the
                // throw below. For example, if iv_add_note exists but iv_search does not, id
                // equals R.id.iv_search when control leaves the block.
                break missingId;
            }

            // 绑定 iv_search 控件
            id = R.id.iv_search;
            ImageView searchIcon = rootView.findViewById(id);
            if (searchIcon == null) {
                break missingId;
            }

            // 绑定 status_bar 控件
            id = R.id.status_bar;
            StatusBarLayout statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            // 绑定 tab_layout 控件
            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            // 绑定 tab_layout_container 控件
            id = R.id.tab_layout_container;
            LinearLayout tabLayoutContainer = rootView.findViewById(id);
            if (tabLayoutContainer == null) {
                break missingId;
            }

            // 绑定 view_pager 控件
            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // 返回新的 FragmentNoteBinding 实例
            return new FragmentNoteBinding((RelativeLayout) rootView, addNoteIcon, searchIcon,
                    statusBar, tabLayout, tabLayoutContainer, viewPager);
        }
        // 如果有缺失的控件，则抛出 NullPointerException
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the full resource name from getResourceName, in package:type/entry
        // form, so the failing id reads as text rather than as a number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
