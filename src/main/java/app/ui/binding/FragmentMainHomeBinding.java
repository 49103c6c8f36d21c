/*
 * Gathers typed references for the fragment_main_home layout under a FrameLayout root. It covers a
 * content container and four indexed sets (suffixes 0 to 3) of FrameLayout, ImageView, TextView
 * and ProgressBar. It also covers an extra ProgressBar, three more ImageViews and a publish
 * FrameLayout, plus a custom bottom layout and a comment view. Inflation goes through the inflate
 * overloads into bind, which resolves twenty-four ids in a fixed order and stops at the first
 * missing one. The constructor copies each found view into a final public field, so the binding
 * stays tied to the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoCommentView;
import com.obrevan.jiazhiquan.widget.MainBottomLinearLayout;

public final class FragmentMainHomeBinding implements ViewBinding {
    
    /**
     * Root of the layout; it is not looked up by id but taken from the view passed to bind and
     * cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    
    @NonNull
    public final FrameLayout contentContainer;

    
    /**
     * Declared second but resolved last, under the id vcv, and passed as the final constructor
     * argument. The field name does not follow its id.
     */
    @NonNull
    public final VideoCommentView commentView;

    
    @NonNull
    public final FrameLayout flPublish;

    
    @NonNull
    public final FrameLayout flTab0;

    
    @NonNull
    public final FrameLayout flTab1;

    
    @NonNull
    public final FrameLayout flTab2;

    
    @NonNull
    public final FrameLayout flTab3;

    
    @NonNull
    public final ImageView ivHot;

    
    @NonNull
    public final ImageView ivNoticeNew;

    
    @NonNull
    public final ImageView ivPublish;

    
    @NonNull
    public final ImageView ivTab0;

    
    @NonNull
    public final ImageView ivTab1;

    
    @NonNull
    public final ImageView ivTab2;

    
    @NonNull
    public final ImageView ivTab3;

    
    /**
     * Typed as the app's own MainBottomLinearLayout. The view under ll_bottom_nav must be that
     * class, or bind throws ClassCastException.
     */
    @NonNull
    public final MainBottomLinearLayout llBottomNav;

    
    @NonNull
    public final ProgressBar pbTab0;

    
    /**
     * A fifth ProgressBar with id pb_tab01, kept apart from pbTab0; the four suffixed tab sets do
     * not include it.
     */
    @NonNull
    public final ProgressBar pbTab01;

    
    @NonNull
    public final ProgressBar pbTab1;

    
    @NonNull
    public final ProgressBar pbTab2;

    
    @NonNull
    public final ProgressBar pbTab3;

    
    @NonNull
    public final TextView tvTab0;

    
    @NonNull
    public final TextView tvTab1;

    
    @NonNull
    public final TextView tvTab2;

    
    @NonNull
    public final TextView tvTab3;

    /**
     * Parameter order differs from field order: commentView comes last here. The call in bind must
     * pass its arguments in exactly this order, since several neighbours share a type and a swap
     * would still compile.
     */
    private FragmentMainHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentContainer,
            @NonNull FrameLayout flPublish, @NonNull FrameLayout flTab0, @NonNull FrameLayout flTab1,
            @NonNull FrameLayout flTab2, @NonNull FrameLayout flTab3, @NonNull ImageView ivHot,
            @NonNull ImageView ivNoticeNew, @NonNull ImageView ivPublish, @NonNull ImageView ivTab0,
            @NonNull ImageView ivTab1, @NonNull ImageView ivTab2, @NonNull ImageView ivTab3,
            @NonNull MainBottomLinearLayout llBottomNav, @NonNull ProgressBar pbTab0, @NonNull ProgressBar pbTab01,
            @NonNull ProgressBar pbTab1, @NonNull ProgressBar pbTab2, @NonNull ProgressBar pbTab3,
            @NonNull TextView tvTab0, @NonNull TextView tvTab1, @NonNull TextView tvTab2, @NonNull TextView tvTab3,
            @NonNull VideoCommentView commentView) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.flPublish = flPublish;
        this.flTab0 = flTab0;
        this.flTab1 = flTab1;
        this.flTab2 = flTab2;
        this.flTab3 = flTab3;
        this.ivHot = ivHot;
        this.ivNoticeNew = ivNoticeNew;
        this.ivPublish = ivPublish;
        this.ivTab0 = ivTab0;
        this.ivTab1 = ivTab1;
        this.ivTab2 = ivTab2;
        this.ivTab3 = ivTab3;
        this.llBottomNav = llBottomNav;
        this.pbTab0 = pbTab0;
        this.pbTab01 = pbTab01;
        this.pbTab1 = pbTab1;
        this.pbTab2 = pbTab2;
        this.pbTab3 = pbTab3;
        this.tvTab0 = tvTab0;
        this.tvTab1 = tvTab1;
        this.tvTab2 = tvTab2;
        this.tvTab3 = tvTab3;
        this.commentView = commentView;
    }

    @NonNull
    public static FragmentMainHomeBinding bind(@NonNull View rootView) {
        
        // Set before each lookup so the exception names the view that was not found; with several
        // missing, the one earliest in this sequence wins.
        int id;
        missingId: {
            // findViewById checks rootView and all its descendants and returns the first match, so
            // a duplicated id binds only the first view found.
            id = R.id.content_container;
            FrameLayout contentContainer = rootView.findViewById(id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.fl_publish;
            FrameLayout flPublish = rootView.findViewById(id);
            if (flPublish == null) {
                break missingId;
            }

            id = R.id.fl_tab0;
            FrameLayout flTab0 = rootView.findViewById(id);
            if (flTab0 == null) {
                break missingId;
            }

            id = R.id.fl_tab1;
            FrameLayout flTab1 = rootView.findViewById(id);
            if (flTab1 == null) {
                break missingId;
            }

            id = R.id.fl_tab2;
            FrameLayout flTab2 = rootView.findViewById(id);
            if (flTab2 == null) {
                break missingId;
            }

            id = R.id.fl_tab3;
            FrameLayout flTab3 = rootView.findViewById(id);
            if (flTab3 == null) {
                break missingId;
            }

            id = R.id.iv_hot;
            ImageView ivHot = rootView.findViewById(id);
            if (ivHot == null) {
                break missingId;
            }

            id = R.id.iv_notice_new;
            ImageView ivNoticeNew = rootView.findViewById(id);
            if (ivNoticeNew == null) {
                break missingId;
            }

            id = R.id.iv_publish;
            ImageView ivPublish = rootView.findViewById(id);
            if (ivPublish == null) {
                break missingId;
            }

            id = R.id.iv_tab0;
            ImageView ivTab0 = rootView.findViewById(id);
            if (ivTab0 == null) {
                break missingId;
            }

            id = R.id.iv_tab1;
            ImageView ivTab1 = rootView.findViewById(id);
            if (ivTab1 == null) {
                break missingId;
            }

            id = R.id.iv_tab2;
            ImageView ivTab2 = rootView.findViewById(id);
            if (ivTab2 == null) {
                break missingId;
            }

            id = R.id.iv_tab3;
            ImageView ivTab3 = rootView.findViewById(id);
            if (ivTab3 == null) {
                break missingId;
            }

            id = R.id.ll_bottom_nav;
            // The generic findViewById result is cast to MainBottomLinearLayout on assignment, so
            // a plain LinearLayout under this id fails here.
            MainBottomLinearLayout llBottomNav = rootView.findViewById(id);
            if (llBottomNav == null) {
                break missingId;
            }

            id = R.id.pb_tab0;
            ProgressBar pbTab0 = rootView.findViewById(id);
            if (pbTab0 == null) {
                break missingId;
            }

            id = R.id.pb_tab01;
            ProgressBar pbTab01 = rootView.findViewById(id);
            if (pbTab01 == null) {
                break missingId;
            }

            id = R.id.pb_tab1;
            ProgressBar pbTab1 = rootView.findViewById(id);
            if (pbTab1 == null) {
                break missingId;
            }

            id = R.id.pb_tab2;
            ProgressBar pbTab2 = rootView.findViewById(id);
            if (pbTab2 == null) {
                break missingId;
            }

            id = R.id.pb_tab3;
            ProgressBar pbTab3 = rootView.findViewById(id);
            if (pbTab3 == null) {
                break missingId;
            }

            id = R.id.tv_tab0;
            TextView tvTab0 = rootView.findViewById(id);
            if (tvTab0 == null) {
                break missingId;
            }

            id = R.id.tv_tab1;
            TextView tvTab1 = rootView.findViewById(id);
            if (tvTab1 == null) {
                break missingId;
            }

            id = R.id.tv_tab2;
            TextView tvTab2 = rootView.findViewById(id);
            if (tvTab2 == null) {
                break missingId;
            }

            id = R.id.tv_tab3;
            TextView tvTab3 = rootView.findViewById(id);
            if (tvTab3 == null) {
                break missingId;
            }

            // The only lookup whose id does not match its variable name; the resource id is vcv.
            id = R.id.vcv;
            VideoCommentView commentView = rootView.findViewById(id);
            if (commentView == null) {
                break missingId;
            }

            // All twenty-four lookups passed before this point, so every argument is non-null. The
            // root cast still throws ClassCastException for a non-FrameLayout root.
            return new FragmentMainHomeBinding((FrameLayout) rootView, contentContainer, flPublish, flTab0,
                    flTab1, flTab2, flTab3, ivHot, ivNoticeNew, ivPublish, ivTab0, ivTab1, ivTab2, ivTab3,
                    llBottomNav, pbTab0, pbTab01, pbTab1, pbTab2, pbTab3, tvTab0, tvTab1, tvTab2, tvTab3, commentView);
        }
        // Resolves the failing id back to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainHomeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent contributes layout parameters. A true attachToParent
        // with a null parent throws on the addView below.
        View view = inflater.inflate(R.layout.fragment_main_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // Returns the root stored at construction; it is the same object that bind received.
        return rootView;
    }
}
