/*
 * Binds the view_recommend_setting_big_item layout: an icon, a description text and a label text
 * under a root LinearLayout. The inflate overloads inflate the layout and pass it to bind. bind
 * resolves the three children by ID and throws an exception naming the first one that is missing.
 * The root is exposed both through getRoot and through the public layout field.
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

public final class RecommendSettingBigItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView label;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The third argument becomes layout. bind passes the root there, so layout is the same object
     * that getRoot returns.
     */
    private RecommendSettingBigItemBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.icon = imageView;
        this.layout = linearLayout2;
        this.desc = textView;
        this.label = textView2;
    }

    @NonNull
    public static RecommendSettingBigItemBinding bind(@NonNull View view) {
        // i holds the ID being searched. Its value when the lookups stop is the one named in the
        // exception.
        int i = R.id.iv_icon;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
        if (imageView != null) {
            // The root is cast once the icon is found and before the two text lookups. A root that
            // is not a LinearLayout therefore fails here even if the text views are missing.
            LinearLayout linearLayout = (LinearLayout) view;
            i = R.id.tv_desc;
            TextView textView = (TextView) view.findViewById(R.id.tv_desc);
            if (textView != null) {
                i = R.id.tv_label;
                TextView textView2 = (TextView) view.findViewById(R.id.tv_label);
                if (textView2 != null) {
                    // linearLayout fills both the root and the layout slots.
                    return new RecommendSettingBigItemBinding(linearLayout, imageView, linearLayout, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static RecommendSettingBigItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static RecommendSettingBigItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated without attaching, so the parent gives only layout parameters;
        // addView runs only when attachToParent is true, and then viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.view_recommend_setting_big_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
