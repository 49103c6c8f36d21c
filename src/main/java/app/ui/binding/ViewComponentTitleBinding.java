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

/**
 * 视图绑定类，用于绑定 view_component_title.xml 布局中的视图。
 * 实现 ViewBinding 接口，提供类型安全的视图访问。
 */
public final class ViewComponentTitleBinding implements ViewBinding {

    // 根视图，即布局文件的顶部视图（这里是 LinearLayout）。
    @NonNull
    private final LinearLayout rootView;

    // 绑定 view_component_title.xml 文件中的 tv_des ID 控件，描述文本视图
    @NonNull
    public final TextView descriptionText;

    // 绑定 view_component_title.xml 文件中的 tv_title ID 控件，标题文本视图
    @NonNull
    public final TextView titleText;

    /**
     * 构造方法，创建一个 ViewComponentTitleBinding 实例。
     * 该构造方法在创建视图绑定时使用，初始化相关的视图控件。
     *
     * @param rootView 布局文件的根视图
     * @param descriptionText 描述文本的 TextView
     * @param titleText 标题文本的 TextView
     */
    private ViewComponentTitleBinding(@NonNull LinearLayout rootView,
                                      @NonNull TextView descriptionText,
                                      @NonNull TextView titleText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    /**
     * 获取根视图，即布局文件的顶部视图。
     *
     * @return 布局文件的根视图 LinearLayout
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 通过 LayoutInflater 创建视图，并使用默认参数（无父布局）。
     *
     * @param inflater LayoutInflater，用于填充布局
     * @return 返回绑定的 ViewComponentTitleBinding 实例
     */
    @NonNull
    public static ViewComponentTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root gets no layout params from a container, so the caller's
        // container supplies them when it adds the view.
        return inflate(inflater, null, false);
    }

    /**
     * 通过 LayoutInflater 创建视图，并将视图添加到指定的父布局上。
     * 该方法会进行布局填充，并根据参数确认是否将填充后的视图添加到父布局中。
     *
     * @param inflater LayoutInflater，用于填充布局
     * @param parent 父布局，视图将被附加到它上
     * @param attachToParent 是否将返回的视图附加到父布局
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ViewComponentTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // 通过布局文件 R.layout.view_component_title 填充视图
        View root = inflater.inflate(R.layout.view_component_title, parent, false);
        // 如果需要将视图添加到父布局中，进行添加操作
        if (attachToParent) {
            // Parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);  // 绑定视图
    }

    /**
     * 绑定布局中的视图控件。
     * 该方法通过布局文件中的视图 ID 绑定对应的视图控件。
     *
     * @param rootView 根视图
     * @return 返回绑定的 ViewComponentTitleBinding 实例
     */
    @NonNull
    public static ViewComponentTitleBinding bind(@NonNull View rootView) {
        // 绑定 tv_des ID 控件，这是描述文本视图
        int id = R.id.tv_des;
        // The single id variable is reused so each failure path reports the exact id it was
        // looking up.
        TextView descriptionText = rootView.findViewById(id);
        if (descriptionText == null) {
            // 如果找不到该控件，抛出异常
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // 绑定 tv_title ID 控件，这是标题文本视图
        id = R.id.tv_title;
        TextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            // 如果找不到该控件，抛出异常
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // 返回新创建的 ViewComponentTitleBinding 实例
        return new ViewComponentTitleBinding((LinearLayout) rootView, descriptionText, titleText);
    }
}
