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
 * View Binding 类，用于绑定布局 view_history_clear.xml 中的视图。
 * 该类实现了 ViewBinding 接口，使用视图绑定功能来访问视图。
 */
public final class ViewHistoryClearBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;  // 布局的根视图

    @NonNull
    public final TextView tvClear;  // tv_clear

    /**
     * 私有构造方法，用于初始化视图绑定对象。
     * 通过参数传入根视图与控件，将它们存储到对应的字段中。
     *
     * @param rootView 根视图
     * @param clearText 清除文本视图
     */
    private ViewHistoryClearBinding(@NonNull LinearLayout rootView, @NonNull TextView clearText) {
        this.rootView = rootView;
        this.tvClear = clearText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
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
    public static ViewHistoryClearBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ViewHistoryClearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // 填充布局
        View view = inflater.inflate(R.layout.view_history_clear, parent, false);
        // Attaching is done here rather than by the inflater so the return value is always the
        // inflated view; a null parent with true throws a NullPointerException.
        if (attachToParent) {
            // 如果需要添加到父布局，则执行添加操作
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
    public static ViewHistoryClearBinding bind(@NonNull View rootView) {
        // 绑定 tv_clear 控件
        TextView clearText = rootView.findViewById(R.id.tv_clear);
        // A missing tv_clear throws with its resource name, so renaming the id in the layout fails
        // at bind time rather than on first use.
        if (clearText == null) {
            // 如果控件缺失，则抛出 NullPointerException
            String missingId = rootView.getResources().getResourceName(R.id.tv_clear);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // 返回新的 ViewHistoryClearBinding 实例
        return new ViewHistoryClearBinding((LinearLayout) rootView, clearText);
    }
}
