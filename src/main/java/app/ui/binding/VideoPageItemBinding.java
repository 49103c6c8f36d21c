/*
 * Binds R.layout.adapter_video_page_item2, a LinearLayout root with twenty-three required
 * children, to final fields. Both inflate overloads build the tree, optionally add it to a parent,
 * and hand it to bind. bind checks each id in alphabetical order, nesting one null test inside the
 * next, and only when every lookup succeeds passes the views by position to the private
 * constructor. The id whose lookup failed is left in i and reported in a NullPointerException, so
 * no instance holds a null field. Every child except coverView is cast to a widget type as it is
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.obrevan.jiazhiquan.widget.EllipsisTextView;
import com.obrevan.jiazhiquan.widget.MaxHeightNestedScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class VideoPageItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    /**
     * Bound from ll_bottom, the sixth lookup in bind.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Bound from fl_cover, the first id bind checks; if it is missing, no other lookup runs.
     */
    @NonNull
    public final FrameLayout cover;

    /**
     * Bound from v_cover, the last id checked. It is kept as a plain View, so its lookup needs no
     * cast and cannot throw ClassCastException.
     */
    @NonNull
    public final View coverView;

    /**
     * Bound from fl_player; the cast requires a FrameLayout under that id.
     */
    @NonNull
    public final FrameLayout playerLayout;

    @NonNull
    public final TextView focus;

    /**
     * Bound from the id tv_shouqi, so this field's name does not match its id; search the layout
     * by the id.
     */
    @NonNull
    public final TextView collapse;

    /**
     * Bound from tv_content and cast to EllipsisTextView; a plain TextView under that id would
     * make bind throw ClassCastException.
     */
    @NonNull
    public final EllipsisTextView contentText;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Bound from iv_back and typed only as ImageView.
     */
    @NonNull
    public final ImageView back;

    /**
     * Bound from tv_comment_icon; it is a TextView like comment, and the two differ only by id.
     */
    @NonNull
    public final TextView commentIcon;

    @NonNull
    public final TextView comment;

    @NonNull
    public final TextView date;

    /**
     * Bound from iv_head and cast to RoundedImageView, so the layout must declare that class under
     * that id.
     */
    @NonNull
    public final RoundedImageView head;

    /**
     * Bound from the id tv_zan_icon, so the field name differs from the id.
     */
    @NonNull
    public final TextView likeIcon;

    /**
     * Bound from status_bar and cast to StatusBarLayout.
     */
    @NonNull
    public final StatusBarLayout statusBar;

    /**
     * Bound from the id mhnsv.
     */
    @NonNull
    public final MaxHeightNestedScrollView scrollView;

    @NonNull
    public final TextView nickName;

    /**
     * Bound from iv_more; like back, it is typed only as ImageView.
     */
    @NonNull
    public final ImageView more;

    @NonNull
    public final TextView shareIcon;

    /**
     * Bound from rl_user_info; the cast requires a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout userInfoLayout;

    /**
     * Bound from ll_top, the eighth lookup in bind.
     */
    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TextView storeIcon;

    /**
     * Bound from tv_title, the second-to-last TextView that bind checks.
     */
    @NonNull
    public final TextView title;

    /**
     * The parameters follow bind's lookup order, which is alphabetical by id, not the field order
     * above. Ten plain TextViews arrive side by side, so swapping two of them still compiles and
     * silently binds the wrong views; change this list and the call in bind together.
     */
    private VideoPageItemBinding(@NonNull LinearLayout linearLayout,
                                 @NonNull FrameLayout frameLayout,
                                 @NonNull FrameLayout frameLayout2,
                                 @NonNull ImageView imageView,
                                 @NonNull RoundedImageView roundedImageView,
                                 @NonNull ImageView imageView2,
                                 @NonNull LinearLayout linearLayout2,
                                 @NonNull LinearLayout linearLayout3,
                                 @NonNull LinearLayout linearLayout4,
                                 @NonNull MaxHeightNestedScrollView maxHeightNestedScrollView,
                                 @NonNull RelativeLayout relativeLayout,
                                 @NonNull StatusBarLayout statusBarLayout,
                                 @NonNull TextView textView,
                                 @NonNull TextView textView2,
                                 @NonNull EllipsisTextView ellipsisTextView,
                                 @NonNull TextView textView3,
                                 @NonNull TextView textView4,
                                 @NonNull TextView textView5,
                                 @NonNull TextView textView6,
                                 @NonNull TextView textView7,
                                 @NonNull TextView textView8,
                                 @NonNull TextView textView9,
                                 @NonNull TextView textView10,
                                 @NonNull View view) {
        // The root is stored only for getRoot and is the same view that bind was given.
        this.root = linearLayout;
        this.cover = frameLayout;

        this.playerLayout = frameLayout2;

        this.back = imageView;

        this.head = roundedImageView;

        this.more = imageView2;

        this.bottomLayout = linearLayout2;

        // linearLayout3 is ll_content and linearLayout4 is ll_top; the bottom row came one slot
        // earlier as linearLayout2.
        this.contentLayout = linearLayout3;
        this.topLayout = linearLayout4;

        this.scrollView = maxHeightNestedScrollView;
        this.userInfoLayout = relativeLayout;
        this.statusBar = statusBarLayout;

        // textView is tv_comment and textView2 is tv_comment_icon, the order in which bind finds
        // them.
        this.comment = textView;
        this.commentIcon = textView2;

        // The EllipsisTextView sits between textView2 and textView3 because tv_content sorts
        // between tv_comment_icon and tv_date.
        this.contentText = ellipsisTextView;

        this.date = textView3;

        this.focus = textView4;

        this.nickName = textView5;

        this.shareIcon = textView6;

        // textView7 is the view found under tv_shouqi.
        this.collapse = textView7;

        this.storeIcon = textView8;

        this.title = textView9;

        // textView10, the last TextView, is tv_zan_icon.
        this.likeIcon = textView10;

        this.coverView = view;
    }

    @Override // ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static VideoPageItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and attachToParent false, so the returned root is detached and
        // gets no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static VideoPageItemBinding inflate(@NonNull LayoutInflater layoutInflater,
                                               @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup only gives the inflater layout params; the view joins it through addView.
        // Because bind runs afterwards, a missing child throws after the view is already attached.
        View inflate = layoutInflater.inflate(R.layout.adapter_video_page_item2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static VideoPageItemBinding bind(@NonNull View view) {
        // i holds the id under test. For example, if tv_date is missing, the fourteen lookups
        // before it pass, i becomes tv_date and the message ends in id/tv_date, while the later
        // ids are never checked.
        int i = R.id.fl_cover;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(i);
        if (frameLayout != null) {
            i = R.id.fl_player;
            FrameLayout frameLayout2 = (FrameLayout) view.findViewById(i);
            if (frameLayout2 != null) {
                i = R.id.iv_back;
                ImageView imageView = (ImageView) view.findViewById(i);
                if (imageView != null) {
                    i = R.id.iv_head;
                    RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(i);
                    if (roundedImageView != null) {
                        i = R.id.iv_more;
                        ImageView imageView2 = (ImageView) view.findViewById(i);
                        if (imageView2 != null) {
                            i = R.id.ll_bottom;
                            LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
                            if (linearLayout != null) {
                                i = R.id.ll_content;
                                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(i);
                                if (linearLayout2 != null) {
                                    // This id constant is taken from com.vector.update_app.R
                                    // rather than the app's R; the lookup succeeds only if the
                                    // layout's top row carries that id.
                                    i = com.vector.update_app.R.id.ll_top;
                                    LinearLayout linearLayout3 = (LinearLayout) view.findViewById(i);
                                    if (linearLayout3 != null) {
                                        i = R.id.mhnsv;
                                        // A class other than MaxHeightNestedScrollView under mhnsv
                                        // throws ClassCastException here rather than being treated
                                        // as missing.
                                        MaxHeightNestedScrollView maxHeightNestedScrollView = (MaxHeightNestedScrollView) view.findViewById(i);
                                        if (maxHeightNestedScrollView != null) {
                                            i = R.id.rl_user_info;
                                            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(i);
                                            if (relativeLayout != null) {
                                                i = R.id.status_bar;
                                                StatusBarLayout statusBarLayout = (StatusBarLayout) view.findViewById(i);
                                                if (statusBarLayout != null) {
                                                    i = R.id.tv_comment;
                                                    TextView textView = (TextView) view.findViewById(i);
                                                    if (textView != null) {
                                                        i = R.id.tv_comment_icon;
                                                        TextView textView2 = (TextView) view.findViewById(i);
                                                        if (textView2 != null) {
                                                            i = R.id.tv_content;
                                                            EllipsisTextView ellipsisTextView = (EllipsisTextView) view.findViewById(i);
                                                            if (ellipsisTextView != null) {
                                                                i = R.id.tv_date;
                                                                TextView textView3 = (TextView) view.findViewById(i);
                                                                if (textView3 != null) {
                                                                    i = R.id.tv_focus;
                                                                    TextView textView4 = (TextView) view.findViewById(i);
                                                                    if (textView4 != null) {
                                                                        i = R.id.tv_nick_name;
                                                                        TextView textView5 = (TextView) view.findViewById(i);
                                                                        if (textView5 != null) {
                                                                            i = R.id.tv_share_icon;
                                                                            TextView textView6 = (TextView) view.findViewById(i);
                                                                            if (textView6 != null) {
                                                                                i = R.id.tv_shouqi;
                                                                                TextView textView7 = (TextView) view.findViewById(i);
                                                                                if (textView7 != null) {
                                                                                    i = R.id.tv_store_icon;
                                                                                    TextView textView8 = (TextView) view.findViewById(i);
                                                                                    if (textView8 != null) {
                                                                                        i = R.id.tv_title;
                                                                                        TextView textView9 = (TextView) view.findViewById(i);
                                                                                        if (textView9 != null) {
                                                                                            i = R.id.tv_zan_icon;
                                                                                            TextView textView10 = (TextView) view.findViewById(i);
                                                                                            if (textView10 != null) {
                                                                                                i = R.id.v_cover;
                                                                                                // v_cover is taken without a cast, so any view type
                                                                                                // under that id is accepted.
                                                                                                View findViewById = view.findViewById(i);
                                                                                                if (findViewById != null) {
                                                                                                    // The root cast throws ClassCastException if the
                                                                                                    // layout root is not a LinearLayout; every other
                                                                                                    // argument was already cast when it was found.
                                                                                                    return new VideoPageItemBinding((LinearLayout) view, frameLayout, frameLayout2, imageView, roundedImageView, imageView2, linearLayout, linearLayout2, linearLayout3, maxHeightNestedScrollView, relativeLayout, statusBarLayout, textView, textView2, ellipsisTextView, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, findViewById);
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
                }
            }
        }
        // Reached from any failed check. getResourceName turns i into a package:type/entry name,
        // and because of the nesting i names exactly the first missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
