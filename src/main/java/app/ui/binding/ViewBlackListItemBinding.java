/*
 * Builds a typed holder for a list row layout whose root is a LinearLayout, resolving a rounded
 * avatar, three text views and a divider by id. Either inflate overload creates the row and then
 * defers to bind. Bind checks the five ids one by one and throws a NullPointerException naming the
 * first absent one, so a returned instance has every field set. The row can be added to a parent
 * at once or returned unattached for the caller to add.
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

/**
 * View Binding 类，用于绑定布局 view_black_list_item.xml 中的视图。
 * 该类实现了 ViewBinding 接口，并提供了对视图的强引用。
 */
public final class ViewBlackListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView headImage;  // iv_head 圆角头像视图

    @NonNull
    public final TextView blackText;  // tv_black 黑名单文本视图

    @NonNull
    public final TextView descriptionText;  // tv_dec 描述文本视图

    @NonNull
    public final TextView nickNameText;  // tv_nick_name 昵称文本视图

    /**
     * Typed only as View, so any widget that carries the v_line id satisfies the lookup.
     */
    @NonNull
    public final View dividerLine;  // v_line 分割线视图

    /**
     * 私有构造方法，用于初始化视图。
     * 通过参数传入的视图，将它们存储到对应的字段中。
     *
     * @param rootView 根视图
     * @param headImage 头像视图
     * @param blackText 黑名单文本视图
     * @param descriptionText 描述文本视图
     * @param nickNameText 昵称文本视图
     * @param dividerLine 分割线视图
     */
    private ViewBlackListItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView headImage,
                                     @NonNull TextView blackText, @NonNull TextView descriptionText,
                                     @NonNull TextView nickNameText, @NonNull View dividerLine) {
        // Reached only from bind after all five lookups succeeded, so every field assigned here is
        // non-null.
        this.rootView = rootView;
        this.headImage = headImage;
        this.blackText = blackText;
        this.descriptionText = descriptionText;
        this.nickNameText = nickNameText;
        this.dividerLine = dividerLine;
    }

    /**
     * 获取 LinearLayout 类型的根视图。
     *
     * @return 根视图 LinearLayout
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view bind received, which bind casts to LinearLayout. A root of any other
        // type fails there with ClassCastException, and only after all five lookups have
        // succeeded.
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
    public static ViewBlackListItemBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ViewBlackListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing the parent lets the inflater derive layout params for the row, while the false
        // flag defers attachment to the addView call below. When attachToParent is true, parent
        // must not be null.
        View view = inflater.inflate(R.layout.view_black_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * 将指定的根视图绑定到当前视图绑定类。
     *
     * @param rootView 要绑定的根视图
     * @return 返回视图绑定对象
     * @throws NullPointerException 如果缺少必要的视图则抛出此异常
     */
    @NonNull
    public static ViewBlackListItemBinding bind(@NonNull View rootView) {
        // 绑定各个视图控件
        RoundedImageView headImageView = rootView.findViewById(R.id.iv_head);
        // Each check here throws on the spot instead of breaking to a shared handler. Lookup order
        // still decides which id is reported when several are missing: with both iv_head and
        // tv_dec absent, the message names iv_head.
        if (headImageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_head)));
        }

        TextView blackTextView = rootView.findViewById(R.id.tv_black);
        if (blackTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_black)));
        }

        TextView descriptionTextView = rootView.findViewById(R.id.tv_dec);
        if (descriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_dec)));
        }

        TextView nickNameTextView = rootView.findViewById(R.id.tv_nick_name);
        if (nickNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_nick_name)));
        }

        // This is the last lookup, so it runs only when the avatar and all three text views were
        // found. A missing divider is therefore reported only if nothing earlier is missing.
        View dividerLineView = rootView.findViewById(R.id.v_line);
        if (dividerLineView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.v_line)));
        }

        // 返回新的视图绑定对象
        return new ViewBlackListItemBinding((LinearLayout) rootView, headImageView, blackTextView, descriptionTextView, nickNameTextView, dividerLineView);
    }
}
