/*
 * Binds the view_user_info layout: an audit status icon, a circle logo, a rounded head image, a
 * follow FrameLayout, and six TextViews for circle name, delete, follow, followed, nickname and
 * time, all under a root LinearLayout. The inflate overloads inflate the layout and pass it to
 * bind. bind resolves ten children by ID in a fixed order and throws an exception naming the first
 * one that is missing. A returned instance has every field set, and getRoot returns the view that
 * was bound.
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
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class UserInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView auditStatus;
    @NonNull
    public final ImageView circleLogo;
    @NonNull
    public final RoundedImageView ivHead;
    @NonNull
    public final FrameLayout followLayout;
    @NonNull
    public final TextView circleName;
    @NonNull
    public final TextView delete;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvFollowed;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvTime;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Fields are filled by position. Six of the arguments are TextViews, so the argument order in
     * bind must match this order; swapping two of them would compile and put each view under the
     * wrong name.
     */
    private UserInfoBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull RoundedImageView roundedImageView, @NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
        this.rootView = linearLayout;
        this.auditStatus = imageView;
        this.circleLogo = imageView2;
        this.ivHead = roundedImageView;
        this.followLayout = frameLayout;
        this.circleName = textView;
        this.delete = textView2;
        this.tvFollow = textView3;
        this.tvFollowed = textView4;
        this.tvNickName = textView5;
        this.tvTime = textView6;
    }

    @NonNull
    public static UserInfoBinding bind(@NonNull View view) {
        // i is set to each ID just before its lookup, so after a failed lookup it names the view
        // that was not found.
        int i = R.id.iv_audit_status;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_audit_status);
        if (imageView != null) {
            i = R.id.iv_circle_logo;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_circle_logo);
            if (imageView2 != null) {
                i = R.id.iv_head;
                RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.iv_head);
                if (roundedImageView != null) {
                    i = R.id.layout_follow;
                    // layout_follow must be a FrameLayout. A view with that ID of another class
                    // fails the cast with ClassCastException rather than producing the
                    // missing-view message.
                    FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.layout_follow);
                    if (frameLayout != null) {
                        i = R.id.tv_circle_name;
                        TextView textView = (TextView) view.findViewById(R.id.tv_circle_name);
                        if (textView != null) {
                            i = R.id.tv_delete;
                            TextView textView2 = (TextView) view.findViewById(R.id.tv_delete);
                            if (textView2 != null) {
                                i = R.id.tv_follow;
                                TextView textView3 = (TextView) view.findViewById(R.id.tv_follow);
                                if (textView3 != null) {
                                    i = R.id.tv_followed;
                                    // tv_follow and tv_followed are separate required views. Both
                                    // must exist in the layout even if only one is shown at a
                                    // time.
                                    TextView textView4 = (TextView) view.findViewById(R.id.tv_followed);
                                    if (textView4 != null) {
                                        i = R.id.tv_nick_name;
                                        TextView textView5 = (TextView) view.findViewById(R.id.tv_nick_name);
                                        if (textView5 != null) {
                                            i = R.id.tv_time;
                                            TextView textView6 = (TextView) view.findViewById(R.id.tv_time);
                                            if (textView6 != null) {
                                                // The root is cast only after all ten children are
                                                // found; a root that is not a LinearLayout fails
                                                // here.
                                                return new UserInfoBinding((LinearLayout) view, imageView, imageView2, roundedImageView, frameLayout, textView, textView2, textView3, textView4, textView5, textView6);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view through tv_followed is found but tv_nick_name is not, i is
        // R.id.tv_nick_name and getResourceName supplies its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated with attach false so the parent provides layout parameters, then
        // added by hand. A null viewGroup with attachToParent true fails at addView.
        View inflate = layoutInflater.inflate(R.layout.view_user_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
