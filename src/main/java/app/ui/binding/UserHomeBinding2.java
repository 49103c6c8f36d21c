/*
 * Binds the activity_user_home layout by resolving thirty views under a RelativeLayout root and
 * keeping them in final public fields. These include an app bar, toolbar, refresh layout, tab
 * layout, a pager of type MViewPager, header and navigation images, count rows and text views.
 * Both inflate overloads create the tree and pass its root to bind. bind checks the ids in the
 * same order as the fields and either returns a binding with every field set or throws a
 * NullPointerException that names the first id it could not find. getRoot returns the
 * RelativeLayout that bind received.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.obrevan.jiazhiquan.widget.MViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 用户空间
 */

public final class UserHomeBinding2 implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout; it is not looked up by id.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout flTab;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RoundedImageView ivHead;
    @NonNull
    public final RoundedImageView ivHeadNav;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final SmartRefreshLayout layoutRefresh;
    /**
     * Typed as the androidx Toolbar, so the view with id layout_toolbar must be that class or a
     * subclass, or the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final Toolbar layoutToolbar;
    @NonNull
    public final LinearLayout llDays;
    @NonNull
    public final LinearLayout llFans;
    @NonNull
    public final LinearLayout llFocus;
    @NonNull
    public final LinearLayout llUserInfo;
    @NonNull
    public final LinearLayout llZans;
    @NonNull
    public final RelativeLayout rlCollectionLock;
    @NonNull
    public final RelativeLayout rlThumbupsLock;
    @NonNull
    public final StatusBarLayout statusBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvArch;
    @NonNull
    public final TextView tvArch1;
    @NonNull
    public final TextView tvDays;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvFans;
    @NonNull
    public final TextView tvFocus;
    @NonNull
    public final TextView tvFocusCount;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNameNav;
    @NonNull
    public final TextView tvZans;
    /**
     * vArch0 and vArch1 are typed as plain View, so any widget with those ids passes the lookup.
     */
    @NonNull
    public final View vArch0;
    @NonNull
    public final View vArch1;
    /**
     * Typed as MViewPager; a view with id view_pager of another class throws ClassCastException in
     * bind.
     */
    @NonNull
    public final MViewPager viewPager;

    /**
     * Private; bind calls it only after all thirty lookups succeed, so no field can be null.
     * Arguments are passed in the same order as the fields are declared.
     */
    private UserHomeBinding2(
            @NonNull RelativeLayout rootLayout,
            @NonNull AppBarLayout appBar,
            @NonNull FrameLayout flTab,
            @NonNull ImageView ivBack,
            @NonNull RoundedImageView ivHead,
            @NonNull RoundedImageView ivHeadNav,
            @NonNull ImageView ivMore,
            @NonNull SmartRefreshLayout layoutRefresh,
            @NonNull Toolbar layoutToolbar,
            @NonNull LinearLayout llDays,
            @NonNull LinearLayout llFans,
            @NonNull LinearLayout llFocus,
            @NonNull LinearLayout llUserInfo,
            @NonNull LinearLayout llZans,
            @NonNull RelativeLayout rlCollectionLock,
            @NonNull RelativeLayout rlThumbupsLock,
            @NonNull StatusBarLayout statusBar,
            @NonNull TabLayout tabLayout,
            @NonNull TextView tvArch,
            @NonNull TextView tvArch1,
            @NonNull TextView tvDays,
            @NonNull TextView tvDes,
            @NonNull TextView tvFans,
            @NonNull TextView tvFocus,
            @NonNull TextView tvFocusCount,
            @NonNull TextView tvName,
            @NonNull TextView tvNameNav,
            @NonNull TextView tvZans,
            @NonNull View vArch0,
            @NonNull View vArch1,
            @NonNull MViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.flTab = flTab;
        this.ivBack = ivBack;
        this.ivHead = ivHead;
        this.ivHeadNav = ivHeadNav;
        this.ivMore = ivMore;
        this.layoutRefresh = layoutRefresh;
        this.layoutToolbar = layoutToolbar;
        this.llDays = llDays;
        this.llFans = llFans;
        this.llFocus = llFocus;
        this.llUserInfo = llUserInfo;
        this.llZans = llZans;
        this.rlCollectionLock = rlCollectionLock;
        this.rlThumbupsLock = rlThumbupsLock;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.tvArch = tvArch;
        this.tvArch1 = tvArch1;
        this.tvDays = tvDays;
        this.tvDes = tvDes;
        this.tvFans = tvFans;
        this.tvFocus = tvFocus;
        this.tvFocusCount = tvFocusCount;
        this.tvName = tvName;
        this.tvNameNav = tvNameNav;
        this.tvZans = tvZans;
        this.vArch0 = vArch0;
        this.vArch1 = vArch1;
        this.viewPager = viewPager;
    }

    @NonNull
    public static UserHomeBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as passing a null parent and false: no parent-based layout params and no
        // attachment.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UserHomeBinding2 inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // Inflates with attachment off, so the parent only supplies layout params. When
        // attachToParent is true, viewGroup must be non-null, because addView is then called on
        // it. bind runs after attachment, so a lookup failure still leaves the root added to
        // viewGroup.
        View root = layoutInflater.inflate(R.layout.activity_user_home, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Usable on any view tree built from this layout, not only on one inflated here. The root must
     * be a RelativeLayout that contains every id below.
     */
    @NonNull
    public static UserHomeBinding2 bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break exits this labeled block with id naming
        // the view that was not found. For example, if appbar through iv_head are present but
        // iv_head_nav is missing, control leaves the block with id equal to R.id.iv_head_nav.
        missingId:
        {
            // The layout id is appbar, while the field is named appBar; bind uses the id exactly
            // as written.
            id = R.id.appbar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.fl_tab;
            FrameLayout flTab = rootView.findViewById(id);
            if (flTab == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_head;
            RoundedImageView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }
            id = R.id.iv_head_nav;
            RoundedImageView ivHeadNav = rootView.findViewById(id);
            if (ivHeadNav == null) {
                break missingId;
            }
            id = R.id.iv_more;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }
            // The refresh layout is looked up like any other child; bind does not check how it is
            // nested relative to the app bar or pager.
            id = R.id.layout_refresh;
            SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
            if (layoutRefresh == null) {
                break missingId;
            }
            id = R.id.layout_toolbar;
            Toolbar layoutToolbar = rootView.findViewById(id);
            if (layoutToolbar == null) {
                break missingId;
            }
            id = R.id.ll_days;
            LinearLayout llDays = rootView.findViewById(id);
            if (llDays == null) {
                break missingId;
            }
            id = R.id.ll_fans;
            LinearLayout llFans = rootView.findViewById(id);
            if (llFans == null) {
                break missingId;
            }
            id = R.id.ll_focus;
            LinearLayout llFocus = rootView.findViewById(id);
            if (llFocus == null) {
                break missingId;
            }
            id = R.id.ll_user_info;
            LinearLayout llUserInfo = rootView.findViewById(id);
            if (llUserInfo == null) {
                break missingId;
            }
            id = R.id.ll_zans;
            LinearLayout llZans = rootView.findViewById(id);
            if (llZans == null) {
                break missingId;
            }
            id = R.id.rl_collection_lock;
            RelativeLayout rlCollectionLock = rootView.findViewById(id);
            if (rlCollectionLock == null) {
                break missingId;
            }
            id = R.id.rl_thumbups_lock;
            RelativeLayout rlThumbupsLock = rootView.findViewById(id);
            if (rlThumbupsLock == null) {
                break missingId;
            }
            // StatusBarLayout is looked up by type from the generic findViewById, so a view with
            // the status_bar id but another class throws ClassCastException here.
            id = R.id.status_bar;
            StatusBarLayout statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }
            // The tab layout and the fl_tab frame are separate lookups; both must exist even
            // though each is stored independently.
            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.tv_arch;
            TextView tvArch = rootView.findViewById(id);
            if (tvArch == null) {
                break missingId;
            }
            id = R.id.tv_arch1;
            TextView tvArch1 = rootView.findViewById(id);
            if (tvArch1 == null) {
                break missingId;
            }
            id = R.id.tv_days;
            TextView tvDays = rootView.findViewById(id);
            if (tvDays == null) {
                break missingId;
            }
            id = R.id.tv_des;
            TextView tvDes = rootView.findViewById(id);
            if (tvDes == null) {
                break missingId;
            }
            id = R.id.tv_fans;
            TextView tvFans = rootView.findViewById(id);
            if (tvFans == null) {
                break missingId;
            }
            id = R.id.tv_focus;
            TextView tvFocus = rootView.findViewById(id);
            if (tvFocus == null) {
                break missingId;
            }
            // tv_focus and tv_focus_count are different ids and both are required; removing either
            // from the layout makes bind fail at its own step.
            id = R.id.tv_focus_count;
            TextView tvFocusCount = rootView.findViewById(id);
            if (tvFocusCount == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_name_nav;
            TextView tvNameNav = rootView.findViewById(id);
            if (tvNameNav == null) {
                break missingId;
            }
            id = R.id.tv_zans;
            TextView tvZans = rootView.findViewById(id);
            if (tvZans == null) {
                break missingId;
            }
            id = R.id.v_arch0;
            View vArch0 = rootView.findViewById(id);
            if (vArch0 == null) {
                break missingId;
            }
            id = R.id.v_arch1;
            View vArch1 = rootView.findViewById(id);
            if (vArch1 == null) {
                break missingId;
            }
            // Last lookup. If it fails, the exception names view_pager, which means all
            // twenty-nine earlier views were found.
            id = R.id.view_pager;
            MViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast to RelativeLayout throws ClassCastException if the root has another class.
            // It runs only after every child lookup has succeeded.
            return new UserHomeBinding2((RelativeLayout) rootView, appBar, flTab, ivBack, ivHead, ivHeadNav, ivMore, layoutRefresh, layoutToolbar, llDays, llFans, llFocus, llUserInfo, llZans, rlCollectionLock, rlThumbupsLock, statusBar, tabLayout, tvArch, tvArch1, tvDays, tvDes, tvFans, tvFocus, tvFocusCount, tvName, tvNameNav, tvZans, vArch0, vArch1, viewPager);
        }
        // getResourceName returns the package:type/entry form, so the message ends in text like
        // id/view_pager rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the RelativeLayout root, narrowing the View type that ViewBinding declares.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
