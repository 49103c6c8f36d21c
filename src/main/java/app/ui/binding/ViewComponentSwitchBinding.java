/*
 * Binds a view_component_switch tree to an ImageView and two TextViews under a LinearLayout root.
 * bind looks them up in the order iv_switch, tv_des, tv_title and throws naming the first one that
 * is absent; both inflate methods end there.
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

public final class ViewComponentSwitchBinding implements ViewBinding {
    @NonNull
    public final ImageView ivSwitch;
    @NonNull
    private final LinearLayout rootView;
    /**
     * tvDes and tvTitle share a type, so the constructor's order of these two parameters is the
     * only thing keeping them from being swapped.
     */
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvTitle;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ViewComponentSwitchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSwitch, @NonNull TextView tvDes, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivSwitch = ivSwitch;
        this.tvDes = tvDes;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ViewComponentSwitchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewComponentSwitchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here; attaching, when asked, happens through addView, which
        // needs viewGroup to be non-null.
        View root = layoutInflater.inflate(R.layout.view_component_switch, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewComponentSwitchBinding bind(@NonNull View view) {
        // Example: a tree with iv_switch and tv_des but no tv_title leaves i at R.id.tv_title, so
        // the exception names tv_title.
        int i = R.id.iv_switch;
        ImageView ivSwitch = (ImageView) view.findViewById(R.id.iv_switch);
        if (ivSwitch != null) {
            i = R.id.tv_des;
            TextView tvDes = (TextView) view.findViewById(R.id.tv_des);
            if (tvDes != null) {
                i = R.id.tv_title;
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                if (tvTitle != null) {
                    // The cast to LinearLayout happens only after all three lookups succeeded.
                    return new ViewComponentSwitchBinding((LinearLayout) view, ivSwitch, tvDes, tvTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
