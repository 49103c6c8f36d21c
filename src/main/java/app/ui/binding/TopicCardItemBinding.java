/*
 * Binds the adapter_item_topic_card layout: a rounded avatar, an info LinearLayout, and
 * description and name texts under a root LinearLayout. The inflate overloads inflate the layout
 * and pass it to bind. bind resolves the children by ID and throws an exception naming the first
 * one that is missing. The root is stored both as rootView and as the public container field.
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

public final class TopicCardItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RoundedImageView avatar;
    @NonNull
    public final LinearLayout info;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView name;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The third argument is stored as info and the fourth as container. bind passes the ll_info
     * child as info and the root itself as container.
     */
    private TopicCardItemBinding(@NonNull LinearLayout linearLayout, @NonNull RoundedImageView roundedImageView, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.avatar = roundedImageView;
        this.info = linearLayout2;
        this.container = linearLayout3;
        this.desc = textView;
        this.name = textView2;
    }

    @NonNull
    public static TopicCardItemBinding bind(@NonNull View view) {
        int i = R.id.iv_head;
        RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.iv_head);
        if (roundedImageView != null) {
            i = R.id.ll_info;
            // ll_info is a descendant found by ID, unlike container, which is the root view passed
            // in.
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_info);
            if (linearLayout != null) {
                // The root is cast only after the avatar and ll_info are found, so a missing
                // iv_head or ll_info is reported before the root type is checked.
                LinearLayout linearLayout2 = (LinearLayout) view;
                i = R.id.tv_des;
                TextView textView = (TextView) view.findViewById(R.id.tv_des);
                if (textView != null) {
                    i = R.id.tv_name;
                    TextView textView2 = (TextView) view.findViewById(R.id.tv_name);
                    if (textView2 != null) {
                        // linearLayout2, the root, is passed twice, so getRoot and container
                        // return the same view.
                        return new TopicCardItemBinding(linearLayout2, roundedImageView, linearLayout, linearLayout2, textView, textView2);
                    }
                }
            }
        }
        // For example, if tv_des is missing, i was set to R.id.tv_des just before that lookup, so
        // the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TopicCardItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static TopicCardItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached and then attached by hand when asked. viewGroup may be
        // null only when attachToParent is false.
        View inflate = layoutInflater.inflate(R.layout.adapter_item_topic_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
