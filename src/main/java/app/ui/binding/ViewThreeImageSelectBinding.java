/*
 * Binds a three-slot image picker layout: three FrameLayout containers, three images, an add icon
 * and three delete icons, all under a LinearLayout root. Both inflate overloads inflate the layout
 * and pass the result to bind. Bind checks ten ids through nested ifs inside a labeled block:
 * success returns from the innermost level, and any failed check falls to a break that lands on a
 * single throw naming the id that failed. The root view is stored twice, as the private rootView
 * and the public rootContainer, so both refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

/**
 * 该类用于绑定 view_three_image_select.xml 布局文件中的视图。
 * 该类实现了 ViewBinding 接口进行视图绑定。
 */
public final class ViewThreeImageSelectBinding implements ViewBinding {
    // 根视图对象，指向布局的根容器（LinearLayout）
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as the private rootView and as the value getRoot returns, so a
     * change made through either reference affects one view.
     */
    @NonNull
    public final LinearLayout rootContainer;  // 根容器，与根视图为同一对象

    /**
     * The three FrameLayout containers are looked up before any ImageView in bind. A layout
     * missing both fl_item_1 and iv_0 therefore reports fl_item_1.
     */
    @NonNull
    public final FrameLayout itemLayout0;  // fl_item_0

    @NonNull
    public final FrameLayout itemLayout1;  // fl_item_1

    @NonNull
    public final FrameLayout itemLayout2;  // fl_item_2

    @NonNull
    public final ImageView image0;  // iv_0

    @NonNull
    public final ImageView image1;  // iv_1

    @NonNull
    public final ImageView image2;  // iv_2

    @NonNull
    public final ImageView addImage;  // iv_add

    @NonNull
    public final ImageView deleteImage0;  // iv_del_0

    @NonNull
    public final ImageView deleteImage1;  // iv_del_1

    @NonNull
    public final ImageView deleteImage2;  // iv_del_2

    /**
     * 构造函数，用于初始化所有视图控件的引用。
     * 这里通过传入的参数，初始化了整个视图的根容器以及各个控件的引用。
     * @param rootView 根容器 LinearLayout
     * @param itemLayout0 FrameLayout，表示第一个图片容器
     * @param itemLayout1 FrameLayout，表示第二个图片容器
     * @param itemLayout2 FrameLayout，表示第三个图片容器
     * @param image0 ImageView，表示第一个图片
     * @param image1 ImageView，表示第二个图片
     * @param image2 ImageView，表示第三个图片
     * @param addImage ImageView，表示添加图片按钮
     * @param deleteImage0 ImageView，表示第一个删除按钮
     * @param deleteImage1 ImageView，表示第二个删除按钮
     * @param deleteImage2 ImageView，表示第三个删除按钮
     * @param rootContainer 根容器 LinearLayout
     */
    private ViewThreeImageSelectBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout itemLayout0,
            @NonNull FrameLayout itemLayout1,
            @NonNull FrameLayout itemLayout2,
            @NonNull ImageView image0,
            @NonNull ImageView image1,
            @NonNull ImageView image2,
            @NonNull ImageView addImage,
            @NonNull ImageView deleteImage0,
            @NonNull ImageView deleteImage1,
            @NonNull ImageView deleteImage2,
            @NonNull LinearLayout rootContainer) {
        // Argument order differs from field declaration order because rootContainer is the last
        // parameter. A new child must be inserted before it both in this signature and in the
        // constructor call inside bind.
        this.rootView = rootView;
        this.itemLayout0 = itemLayout0;
        this.itemLayout1 = itemLayout1;
        this.itemLayout2 = itemLayout2;
        this.image0 = image0;
        this.image1 = image1;
        this.image2 = image2;
        this.addImage = addImage;
        this.deleteImage0 = deleteImage0;
        this.deleteImage1 = deleteImage1;
        this.deleteImage2 = deleteImage2;
        this.rootContainer = rootContainer;
    }

    /**
     * 获取根视图，即视图的顶层容器。
     * @return 根容器视图 (LinearLayout)
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 使用 LayoutInflater 填充布局，并返回绑定的视图。
     * @param inflater LayoutInflater 实例，用于填充布局
     * @return 返回绑定的视图
     */
    @NonNull
    public static ViewThreeImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root tag's layout_ attributes are not turned into LayoutParams,
        // because the inflater has no ViewGroup to build them from.
        return inflate(inflater, null, false);   // 调用带参数的 inflate 方法
    }

    /**
     * 重载的 inflate 方法，支持指定父视图和是否附加到父视图中。
     * @param inflater LayoutInflater 实例
     * @param parent 父视图，允许为空
     * @param attachToParent 是否将布局附加到父视图中
     * @return 返回绑定的视图
     */
    @NonNull
    public static ViewThreeImageSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // 填充布局文件 view_three_image_select.xml
        View view = inflater.inflate(R.layout.view_three_image_select, parent, false);
        // 如果需要将布局附加到父视图，执行附加操作
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null. Attaching here instead of
            // through inflate keeps view as the inflated root, which bind casts to LinearLayout.
            parent.addView(view);
        }
        // 调用 bind 方法，返回绑定后的视图
        return bind(view);
    }

    /**
     * 绑定具体的视图控件，将各个控件与布局中的对应 ID 绑定。
     * 会根据布局文件中的 ID 寻找对应的控件并绑定。
     * @param view 根视图
     * @return 返回绑定后的 ViewThreeImageSelectBinding 实例
     */
    @NonNull
    public static ViewThreeImageSelectBinding bind(@NonNull View view) {
        // Set before each lookup and never reset, so at the throw it holds the id of the first
        // view not found. It is declared outside the labeled block so that it stays in scope
        // there.
        int viewId;
        // The only normal exit from this block is the return inside it. Every break in the block
        // lands on the code after it, which turns the ten nested failure paths into one error
        // handler.
        missingId:
        {
            // 绑定第一个图片容器 FrameLayout
            viewId = R.id.fl_item_0;
            // Each level runs only if every earlier lookup succeeded, so lookup order equals
            // nesting depth: fl_item_0, fl_item_1, fl_item_2, iv_0, iv_1, iv_2, iv_add, iv_del_0,
            // iv_del_1, iv_del_2.
            FrameLayout itemLayout0 = view.findViewById(viewId);
            if (itemLayout0 != null) {
                // 绑定第二个图片容器 FrameLayout
                viewId = R.id.fl_item_1;
                FrameLayout itemLayout1 = view.findViewById(viewId);
                if (itemLayout1 != null) {
                    // 绑定第三个图片容器 FrameLayout
                    viewId = R.id.fl_item_2;
                    FrameLayout itemLayout2 = view.findViewById(viewId);
                    if (itemLayout2 != null) {
                        // 绑定第一个图片 ImageView
                        viewId = R.id.iv_0;
                        ImageView image0 = view.findViewById(viewId);
                        if (image0 != null) {
                            // 绑定第二个图片 ImageView
                            viewId = R.id.iv_1;
                            ImageView image1 = view.findViewById(viewId);
                            if (image1 != null) {
                                // 绑定第三个图片 ImageView
                                viewId = R.id.iv_2;
                                ImageView image2 = view.findViewById(viewId);
                                if (image2 != null) {
                                    // 绑定添加图片按钮 ImageView
                                    viewId = R.id.iv_add;
                                    ImageView addImage = view.findViewById(viewId);
                                    if (addImage != null) {
                                        // 绑定第一个删除按钮 ImageView
                                        viewId = R.id.iv_del_0;
                                        ImageView deleteImage0 = view.findViewById(viewId);
                                        if (deleteImage0 != null) {
                                            // 绑定第二个删除按钮 ImageView
                                            viewId = R.id.iv_del_1;
                                            ImageView deleteImage1 = view.findViewById(viewId);
                                            if (deleteImage1 != null) {
                                                // 绑定第三个删除按钮 ImageView
                                                viewId = R.id.iv_del_2;
                                                ImageView deleteImage2 = view.findViewById(viewId);
                                                // This is the innermost success branch. Here the
                                                // view is cast to LinearLayout twice, once for
                                                // rootView and once for rootContainer, so a root of
                                                // another type throws ClassCastException only after
                                                // all ten lookups pass.
                                                if (deleteImage2 != null) {
                                                    // 绑定根容器 LinearLayout
                                                    LinearLayout rootContainer = (LinearLayout) view;
                                                    // 返回绑定后的 ViewThreeImageSelectBinding 实例
                                                    return new ViewThreeImageSelectBinding(
                                                            (LinearLayout) view, itemLayout0, itemLayout1,
                                                            itemLayout2, image0, image1, image2, addImage,
                                                            deleteImage0, deleteImage1, deleteImage2, rootContainer);
                                                }
                                                // Each break pairs with the if directly above it.
                                                // This one is reached when iv_del_2 is missing, and
                                                // viewId then equals R.id.iv_del_2.
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            // Reached when fl_item_0 itself is absent; viewId still holds R.id.fl_item_0 because
            // no later assignment ran.
            break missingId;
        }
        // 如果有缺失的视图，则抛出异常
        String missingId = view.getResources().getResourceName(viewId);
        // The message carries the resource name of viewId. For example, a layout that has every
        // view before iv_add but lacks iv_add yields the name for iv_add.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
