/*
 * Binds the activity_user_home2 layout, a RelativeLayout root holding thirty-five required
 * descendant views, to public final typed fields. The inflate overloads inflate the layout without
 * letting the inflater attach it, optionally add it to a parent, and pass the root to bind. bind
 * resolves each view by id in the same order as the field declarations, storing the current id
 * before each null check. It returns a new binding only when all thirty-five are found; the first
 * miss ends the search with a NullPointerException naming that id. The resulting object is
 * immutable and tied to the one view tree it was built from.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class UserHomeBinding implements ViewBinding {
    /**
     * Private root; the only public way to it is getRoot, whose return type is narrowed from View
     * to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Material AppBarLayout bound to the id appbar; the field is spelled appBar while the id and
     * the constructor parameter use appbar, so a text search for one spelling misses the other.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoordinatorLayout coordLayout;

    @NonNull
    public final FrameLayout flBg;

    @NonNull
    public final FrameLayout flTab;

    /**
     * MagicIndicator from its indicator library, found under the id indicator.
     */
    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final ImageView ivAddFocus;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RoundedImageView ivHead;

    @NonNull
    public final ImageView ivMore;

    /**
     * SmartRefreshLayout from its refresh library, found under the id layout_refresh.
     */
    @NonNull
    public final SmartRefreshLayout layoutRefresh;

    @NonNull
    public final Toolbar layoutToolbar;

    @NonNull
    public final LinearLayout llArch;

    @NonNull
    public final LinearLayout llFocus;

    @NonNull
    public final LinearLayout llInfoC;

    @NonNull
    public final LinearLayout llMfans;

    @NonNull
    public final LinearLayout llMfocus;

    @NonNull
    public final LinearLayout llMthumbups;

    @NonNull
    public final LinearLayout llNav;

    @NonNull
    public final LinearLayout llNotes;

    @NonNull
    public final RelativeLayout rlUserInfo;

    /**
     * StatusBarLayout is declared in a view package outside this one, so the layout must use that
     * class or a subclass under status_bar for the assignment in bind to succeed.
     */
    @NonNull
    public final StatusBarLayout statusBar;

    @NonNull
    public final TextView tvCreator;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvFansCount;

    @NonNull
    public final TextView tvFocus;

    @NonNull
    public final TextView tvFocusCount;

    @NonNull
    public final TextView tvIp;

    @NonNull
    public final TextView tvJob;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvNickName2;

    @NonNull
    public final TextView tvNoteCount;

    @NonNull
    public final TextView tvOffical;

    @NonNull
    public final TextView tvThumbsCount;

    /**
     * Typed as plain View, so any view class with id v_cover_top passes the lookup.
     */
    @NonNull
    public final View vCoverTop;

    /**
     * The androidx ViewPager class; a layout that declares a view under view_pager that is not a
     * ViewPager fails the assignment in bind.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameter order must match the argument list at the end of bind; many parameters share a
     * type, so swapping two of the same type still compiles but binds a field to the wrong view.
     */
    private UserHomeBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull CoordinatorLayout coordLayout, @NonNull FrameLayout flBg,
            @NonNull FrameLayout flTab, @NonNull MagicIndicator indicator,
            @NonNull ImageView ivAddFocus, @NonNull ImageView ivBack,
            @NonNull RoundedImageView ivHead, @NonNull ImageView ivMore,
            @NonNull SmartRefreshLayout layoutRefresh, @NonNull Toolbar layoutToolbar,
            @NonNull LinearLayout llArch, @NonNull LinearLayout llFocus,
            @NonNull LinearLayout llInfoC, @NonNull LinearLayout llMfans,
            @NonNull LinearLayout llMfocus, @NonNull LinearLayout llMthumbups,
            @NonNull LinearLayout llNav, @NonNull LinearLayout llNotes,
            @NonNull RelativeLayout rlUserInfo, @NonNull StatusBarLayout statusBar,
            @NonNull TextView tvCreator, @NonNull TextView tvDes, @NonNull TextView tvFansCount,
            @NonNull TextView tvFocus, @NonNull TextView tvFocusCount, @NonNull TextView tvIp,
            @NonNull TextView tvJob, @NonNull TextView tvNickName, @NonNull TextView tvNickName2,
            @NonNull TextView tvNoteCount, @NonNull TextView tvOffical,
            @NonNull TextView tvThumbsCount, @NonNull View vCoverTop, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.appBar = appbar;
        this.coordLayout = coordLayout;
        this.flBg = flBg;
        this.flTab = flTab;
        this.indicator = indicator;
        this.ivAddFocus = ivAddFocus;
        this.ivBack = ivBack;
        this.ivHead = ivHead;
        this.ivMore = ivMore;
        this.layoutRefresh = layoutRefresh;
        this.layoutToolbar = layoutToolbar;
        this.llArch = llArch;
        this.llFocus = llFocus;
        this.llInfoC = llInfoC;
        this.llMfans = llMfans;
        this.llMfocus = llMfocus;
        this.llMthumbups = llMthumbups;
        this.llNav = llNav;
        this.llNotes = llNotes;
        this.rlUserInfo = rlUserInfo;
        this.statusBar = statusBar;
        this.tvCreator = tvCreator;
        this.tvDes = tvDes;
        this.tvFansCount = tvFansCount;
        this.tvFocus = tvFocus;
        this.tvFocusCount = tvFocusCount;
        this.tvIp = tvIp;
        this.tvJob = tvJob;
        this.tvNickName = tvNickName;
        this.tvNickName2 = tvNickName2;
        this.tvNoteCount = tvNoteCount;
        this.tvOffical = tvOffical;
        this.tvThumbsCount = tvThumbsCount;
        this.vCoverTop = vCoverTop;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed for attachToRoot even when attachToParent is true, so inflate returns
        // the inflated RelativeLayout that bind needs rather than parent; parent is still used for
        // layout params.
        View root = inflater.inflate(R.layout.activity_user_home2, parent, false);
        // parent must be non-null on this branch; with attachToParent false a null parent is
        // accepted.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserHomeBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so its last value survives a break and can be
        // named in the exception.
        int id;
        // findViewById searches the root and its whole subtree, so these views may sit at any
        // depth below the root.
        missingId: {
            // Lookups run in field declaration order; the first that returns null breaks out and
            // skips all remaining lookups.
            id = R.id.appbar;
            AppBarLayout appbar = rootView.findViewById(id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.coordLayout;
            CoordinatorLayout coordLayout = rootView.findViewById(id);
            if (coordLayout == null) {
                break missingId;
            }

            id = R.id.fl_bg;
            FrameLayout flBg = rootView.findViewById(id);
            if (flBg == null) {
                break missingId;
            }

            id = R.id.fl_tab;
            FrameLayout flTab = rootView.findViewById(id);
            if (flTab == null) {
                break missingId;
            }

            id = R.id.indicator;
            // Assigning to a specific class casts the result, so a view of a different class under
            // this id throws ClassCastException rather than reaching the null check; the same
            // holds for every typed lookup here.
            MagicIndicator indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.iv_add_focus;
            ImageView ivAddFocus = rootView.findViewById(id);
            if (ivAddFocus == null) {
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

            id = R.id.iv_more;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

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

            id = R.id.ll_arch;
            LinearLayout llArch = rootView.findViewById(id);
            if (llArch == null) {
                break missingId;
            }

            id = R.id.ll_focus;
            LinearLayout llFocus = rootView.findViewById(id);
            if (llFocus == null) {
                break missingId;
            }

            id = R.id.ll_info_c;
            LinearLayout llInfoC = rootView.findViewById(id);
            if (llInfoC == null) {
                break missingId;
            }

            id = R.id.ll_mfans;
            LinearLayout llMfans = rootView.findViewById(id);
            if (llMfans == null) {
                break missingId;
            }

            id = R.id.ll_mfocus;
            LinearLayout llMfocus = rootView.findViewById(id);
            if (llMfocus == null) {
                break missingId;
            }

            id = R.id.ll_mthumbups;
            LinearLayout llMthumbups = rootView.findViewById(id);
            if (llMthumbups == null) {
                break missingId;
            }

            id = R.id.ll_nav;
            LinearLayout llNav = rootView.findViewById(id);
            if (llNav == null) {
                break missingId;
            }

            id = R.id.ll_notes;
            LinearLayout llNotes = rootView.findViewById(id);
            if (llNotes == null) {
                break missingId;
            }

            id = R.id.rl_user_info;
            RelativeLayout rlUserInfo = rootView.findViewById(id);
            if (rlUserInfo == null) {
                break missingId;
            }

            id = R.id.status_bar;
            StatusBarLayout statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_creator;
            TextView tvCreator = rootView.findViewById(id);
            if (tvCreator == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView tvDes = rootView.findViewById(id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tv_fans_count;
            TextView tvFansCount = rootView.findViewById(id);
            if (tvFansCount == null) {
                break missingId;
            }

            id = R.id.tv_focus;
            TextView tvFocus = rootView.findViewById(id);
            if (tvFocus == null) {
                break missingId;
            }

            id = R.id.tv_focus_count;
            TextView tvFocusCount = rootView.findViewById(id);
            if (tvFocusCount == null) {
                break missingId;
            }

            id = R.id.tv_ip;
            TextView tvIp = rootView.findViewById(id);
            if (tvIp == null) {
                break missingId;
            }

            id = R.id.tv_job;
            TextView tvJob = rootView.findViewById(id);
            if (tvJob == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            TextView tvNickName = rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }

            // tv_nick_name and tv_nick_name2 are separate ids and each is required, so the layout
            // must declare both.
            id = R.id.tv_nick_name2;
            TextView tvNickName2 = rootView.findViewById(id);
            if (tvNickName2 == null) {
                break missingId;
            }

            id = R.id.tv_note_count;
            TextView tvNoteCount = rootView.findViewById(id);
            if (tvNoteCount == null) {
                break missingId;
            }

            id = R.id.tv_offical;
            TextView tvOffical = rootView.findViewById(id);
            if (tvOffical == null) {
                break missingId;
            }

            id = R.id.tv_thumbs_count;
            TextView tvThumbsCount = rootView.findViewById(id);
            if (tvThumbsCount == null) {
                break missingId;
            }

            id = R.id.v_cover_top;
            View vCoverTop = rootView.findViewById(id);
            if (vCoverTop == null) {
                break missingId;
            }

            // Last lookup: reaching the constructor call below means all thirty-five ids resolved.
            id = R.id.view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast to RelativeLayout requires the layout root to be that class; a root of
            // another type throws ClassCastException only after all lookups have passed.
            return new UserHomeBinding((RelativeLayout) rootView, appbar, coordLayout, flBg, flTab, indicator, ivAddFocus, ivBack, ivHead, ivMore, layoutRefresh, layoutToolbar, llArch, llFocus, llInfoC, llMfans, llMfocus, llMthumbups, llNav, llNotes, rlUserInfo, statusBar, tvCreator, tvDes, tvFansCount, tvFocus, tvFocusCount, tvIp, tvJob, tvNickName, tvNickName2, tvNoteCount, tvOffical, tvThumbsCount, vCoverTop, viewPager);
        }
        // Worked case: if every view up to tv_job exists but tv_nick_name is absent, id still
        // holds the tv_nick_name id, the later lookups never run, and the message ends with the
        // full resource name of tv_nick_name.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as NullPointerException, so a caller that wants to handle a missing
        // view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
