/*
 * Binds the fragment_mine3 layout to final, typed fields: one for each required child view, plus
 * the RelativeLayout root. The inflate overloads build the tree and call bind. bind looks up each
 * id in a fixed order inside a labeled block, and the first id that returns null ends the search
 * with a NullPointerException naming it. Only when every view is found does it call the private
 * constructor. Several fields are named differently from the ids they hold, so the constructor's
 * assignments are where to check which view a field refers to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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

/**
 * Instances come only from bind, since the constructor is private; inflate is a shortcut that
 * creates the tree first.
 */
public final class ProfileBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the passed view to RelativeLayout, so the layout's top
     * element has to be one.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Holds the AppBarLayout with id appbar; the constructor receives it as appbar.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CoordinatorLayout coordLayout;

    /**
     * Holds the FrameLayout with id fl_bg, passed to the constructor as flBg.
     */
    @NonNull
    public final FrameLayout frameBack;

    /**
     * Holds the FrameLayout with id fl_hsv_arch, passed to the constructor as flHsvArch.
     */
    @NonNull
    public final FrameLayout flHead;

    @NonNull
    public final FrameLayout flScoreC;

    /**
     * Holds the FrameLayout with id fl_tab, passed to the constructor as flTab.
     */
    @NonNull
    public final FrameLayout vIndicatorWrapper;

    /**
     * Holds the HorizontalScrollView with id hsv; hScrollContent below holds hsv_ll_c.
     */
    @NonNull
    public final HorizontalScrollView hScrollView;

    @NonNull
    public final LinearLayout hScrollContent;

    /**
     * Holds the view with id indicator, typed as the library MagicIndicator class.
     */
    @NonNull
    public final MagicIndicator vIndicator;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final RoundedImageView ivHead;

    @NonNull
    public final ImageView ivSetting;

    /**
     * Holds the view with id layout_refresh, typed as SmartRefreshLayout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Holds the androidx Toolbar with id layout_toolbar, passed to the constructor as
     * layoutToolbar.
     */
    @NonNull
    public final Toolbar vTitle;

    @NonNull
    public final LinearLayout llArch;

    @NonNull
    public final LinearLayout llCreatorC;

    @NonNull
    public final LinearLayout llCreatorComment;

    @NonNull
    public final LinearLayout llCreatorFans;

    @NonNull
    public final LinearLayout llCreatorIncome;

    @NonNull
    public final LinearLayout llCreatorRead;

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
    public final LinearLayout llTopic;

    @NonNull
    public final RelativeLayout rlUserInfo;

    @NonNull
    public final StatusBarLayout statusBar;

    @NonNull
    public final TextView tvCreator;

    /**
     * Bound to tv_creator_comment_count. This is a different view from tv_mine_comment, which
     * tvMineComment holds.
     */
    @NonNull
    public final TextView tvCommentCount;

    /**
     * Bound to tv_creator_fans_count. The similarly named tvFansCount holds tv_fans_count, a
     * separate view.
     */
    @NonNull
    public final TextView tvFanCount;

    /**
     * Bound to tv_creator_income, passed to the constructor as tvCreatorIncome.
     */
    @NonNull
    public final TextView tvBalance;

    /**
     * Bound to tv_creator_read_count, passed to the constructor as tvCreatorReadCount.
     */
    @NonNull
    public final TextView tvReadCount;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvFansCount;

    @NonNull
    public final TextView tvFocusCount;

    @NonNull
    public final TextView tvIp;

    @NonNull
    public final TextView tvJob;

    @NonNull
    public final TextView tvMineComment;

    @NonNull
    public final TextView tvMineDraft;

    @NonNull
    public final TextView tvMineHistory;

    @NonNull
    public final TextView tvMineInvite;

    @NonNull
    public final TextView tvMineReport;

    @NonNull
    public final TextView tvMineStore;

    @NonNull
    public final TextView tvMineThumbup;

    /**
     * Bound to tv_nick_name, passed to the constructor as tvNickName.
     */
    @NonNull
    public final TextView tvReal;

    /**
     * Bound to tv_nick_name2, passed to the constructor as tvNickName2.
     */
    @NonNull
    public final TextView tvAlias;

    @NonNull
    public final TextView tvNoteCount;

    /**
     * Bound to the id spelled tv_offical, passed to the constructor as tvOffical.
     */
    @NonNull
    public final TextView tvOfficial;

    /**
     * Bound to tv_scores, passed to the constructor as tvScores.
     */
    @NonNull
    public final TextView tvPoints;

    /**
     * Bound to tv_thumbs_count, not tv_scores, which tvPoints holds.
     */
    @NonNull
    public final TextView tvScoreCount;

    @NonNull
    public final TextView tvTopicHot;

    @NonNull
    public final TextView tvTopicPublish;

    @NonNull
    public final TextView tvTopicTitle;

    /**
     * Bound to v_cover_top. It is typed as a plain View, so bind does no cast for it.
     */
    @NonNull
    public final View vCover;

    /**
     * Bound to the ViewPager with id view_pager.
     */
    @NonNull
    public final ViewPager vpContent;

    /**
     * Declared and looked up last, after vpContent. It is reported as missing only if every
     * earlier id was found.
     */
    @NonNull
    public final LinearLayout llMenu;

    /**
     * Parameter names follow the layout ids, while several fields use other names, so this body is
     * the id-to-field mapping. Arguments are positional and many share a type. Swapping two
     * TextView or LinearLayout arguments here or in bind's call still compiles, but binds the
     * wrong views.
     */
    private ProfileBinding(
        @NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
        @NonNull CoordinatorLayout coordLayout, @NonNull FrameLayout flBg,
        @NonNull FrameLayout flHsvArch, @NonNull FrameLayout flScoreC,
        @NonNull FrameLayout flTab, @NonNull HorizontalScrollView hsv,
        @NonNull LinearLayout hsvLlC, @NonNull MagicIndicator indicator,
        @NonNull ImageView ivEdit, @NonNull RoundedImageView ivHead,
        @NonNull ImageView ivSetting, @NonNull SmartRefreshLayout layoutRefresh,
        @NonNull Toolbar layoutToolbar, @NonNull LinearLayout llArch,
        @NonNull LinearLayout llCreatorC, @NonNull LinearLayout llCreatorComment,
        @NonNull LinearLayout llCreatorFans, @NonNull LinearLayout llCreatorIncome,
        @NonNull LinearLayout llCreatorRead, @NonNull LinearLayout llInfoC,
        @NonNull LinearLayout llMfans, @NonNull LinearLayout llMfocus,
        @NonNull LinearLayout llMthumbups, @NonNull LinearLayout llNav,
        @NonNull LinearLayout llNotes, @NonNull LinearLayout llTopic,
        @NonNull RelativeLayout rlUserInfo, @NonNull StatusBarLayout statusBar,
        @NonNull TextView tvCreator, @NonNull TextView tvCreatorCommentCount,
        @NonNull TextView tvCreatorFansCount, @NonNull TextView tvCreatorIncome,
        @NonNull TextView tvCreatorReadCount, @NonNull TextView tvDes,
        @NonNull TextView tvFansCount, @NonNull TextView tvFocusCount,
        @NonNull TextView tvIp, @NonNull TextView tvJob, @NonNull TextView tvMineComment,
        @NonNull TextView tvMineDraft, @NonNull TextView tvMineHistory,
        @NonNull TextView tvMineInvite, @NonNull TextView tvMineReport,
        @NonNull TextView tvMineStore, @NonNull TextView tvMineThumbup,
        @NonNull TextView tvNickName, @NonNull TextView tvNickName2,
        @NonNull TextView tvNoteCount, @NonNull TextView tvOffical,
        @NonNull TextView tvScores, @NonNull TextView tvThumbsCount,
        @NonNull TextView tvTopicHot, @NonNull TextView tvTopicPublish,
        @NonNull TextView tvTopicTitle, @NonNull View vCoverTop,
        @NonNull ViewPager viewPager, @NonNull LinearLayout llMenu) {
        this.root = rootView;
        this.appBarLayout = appbar;
        this.coordLayout = coordLayout;
        // From here through vIndicatorWrapper, four frame layouts are stored under names unlike
        // their ids: fl_bg, fl_hsv_arch, fl_score_c kept as is, and fl_tab.
        this.frameBack = flBg;
        this.flHead = flHsvArch;
        this.flScoreC = flScoreC;
        this.vIndicatorWrapper = flTab;
        this.hScrollView = hsv;
        this.hScrollContent = hsvLlC;
        this.vIndicator = indicator;
        this.ivEdit = ivEdit;
        this.ivHead = ivHead;
        this.ivSetting = ivSetting;
        this.refreshLayout = layoutRefresh;
        this.vTitle = layoutToolbar;
        this.llArch = llArch;
        this.llCreatorC = llCreatorC;
        this.llCreatorComment = llCreatorComment;
        this.llCreatorFans = llCreatorFans;
        this.llCreatorIncome = llCreatorIncome;
        this.llCreatorRead = llCreatorRead;
        this.llInfoC = llInfoC;
        this.llMfans = llMfans;
        this.llMfocus = llMfocus;
        this.llMthumbups = llMthumbups;
        this.llNav = llNav;
        this.llNotes = llNotes;
        this.llTopic = llTopic;
        this.rlUserInfo = rlUserInfo;
        this.statusBar = statusBar;
        this.tvCreator = tvCreator;
        // The four tv_creator_* count and income views get shorter field names from here to
        // tvReadCount, while tvCreator itself keeps its id-based name.
        this.tvCommentCount = tvCreatorCommentCount;
        this.tvFanCount = tvCreatorFansCount;
        this.tvBalance = tvCreatorIncome;
        this.tvReadCount = tvCreatorReadCount;
        this.tvDes = tvDes;
        this.tvFansCount = tvFansCount;
        this.tvFocusCount = tvFocusCount;
        this.tvIp = tvIp;
        this.tvJob = tvJob;
        this.tvMineComment = tvMineComment;
        this.tvMineDraft = tvMineDraft;
        this.tvMineHistory = tvMineHistory;
        this.tvMineInvite = tvMineInvite;
        this.tvMineReport = tvMineReport;
        this.tvMineStore = tvMineStore;
        this.tvMineThumbup = tvMineThumbup;
        // The two nickname views are split into tvReal and tvAlias in the same order bind passes
        // them: tv_nick_name first, then tv_nick_name2.
        this.tvReal = tvNickName;
        this.tvAlias = tvNickName2;
        this.tvNoteCount = tvNoteCount;
        this.tvOfficial = tvOffical;
        // tvPoints and tvScoreCount take tv_scores and tv_thumbs_count in that order, matching the
        // argument order in bind's constructor call.
        this.tvPoints = tvScores;
        this.tvScoreCount = tvThumbsCount;
        this.tvTopicHot = tvTopicHot;
        this.tvTopicPublish = tvTopicPublish;
        this.tvTopicTitle = tvTopicTitle;
        // vCover and vpContent take v_cover_top and view_pager. llMenu, the last parameter, is
        // assigned last.
        this.vCover = vCoverTop;
        this.vpContent = viewPager;
        this.llMenu = llMenu;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the root's XML layout params are not applied until the caller
     * adds it to a container.
     */
    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; when it is true, addView is called on
     * parent directly.
     */
    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching and makes it return the inflated root itself. A
        // non-null parent still provides layout params. Attaching by hand afterwards keeps bind
        // working on the root rather than on parent.
        View root = inflater.inflate(R.layout.fragment_mine3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root, which is what its RelativeLayout cast expects.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds every id below, not only one produced by inflate.
     * Lookups run top to bottom, so the reported id is the first absent one in this order.
     */
    @NonNull
    public static ProfileBinding bind(@NonNull View rootView) {
        // i holds the id being looked up, so a missing view can be named in the exception.
        int i;
        // Labeled block: each null lookup breaks past the final return straight to the throw, with
        // i still set to the failing id. The return is reached only when no lookup came back null.
        missingId: {
        i = R.id.appbar;
        // findViewById searches rootView and all its descendants. A view with the right id but an
        // incompatible class fails the cast with ClassCastException, not with the missing-id
        // message.
        AppBarLayout appbar = (AppBarLayout) rootView.findViewById(i);
        if (appbar == null) {
            break missingId;
        }

        i = R.id.coordLayout;
        CoordinatorLayout coordLayout = (CoordinatorLayout) rootView.findViewById(i);
        if (coordLayout == null) {
            break missingId;
        }

        i = R.id.fl_bg;
        FrameLayout flBg = (FrameLayout) rootView.findViewById(i);
        if (flBg == null) {
            break missingId;
        }

        i = R.id.fl_hsv_arch;
        FrameLayout flHsvArch = (FrameLayout) rootView.findViewById(i);
        if (flHsvArch == null) {
            break missingId;
        }

        i = R.id.fl_score_c;
        FrameLayout flScoreC = (FrameLayout) rootView.findViewById(i);
        if (flScoreC == null) {
            break missingId;
        }

        i = R.id.fl_tab;
        FrameLayout flTab = (FrameLayout) rootView.findViewById(i);
        if (flTab == null) {
            break missingId;
        }

        i = R.id.hsv;
        HorizontalScrollView hsv = (HorizontalScrollView) rootView.findViewById(i);
        if (hsv == null) {
            break missingId;
        }

        i = R.id.hsv_ll_c;
        LinearLayout hsvLlC = (LinearLayout) rootView.findViewById(i);
        if (hsvLlC == null) {
            break missingId;
        }

        i = R.id.indicator;
        // MagicIndicator is a library class; the layout must declare that class or a subclass
        // under indicator for this cast to pass.
        MagicIndicator indicator = (MagicIndicator) rootView.findViewById(i);
        if (indicator == null) {
            break missingId;
        }

        i = R.id.iv_edit;
        ImageView ivEdit = (ImageView) rootView.findViewById(i);
        if (ivEdit == null) {
            break missingId;
        }

        i = R.id.iv_head;
        // iv_head is cast to the library RoundedImageView, not plain ImageView, so a plain
        // ImageView with this id in the layout would throw ClassCastException here.
        RoundedImageView ivHead = (RoundedImageView) rootView.findViewById(i);
        if (ivHead == null) {
            break missingId;
        }

        i = R.id.iv_setting;
        ImageView ivSetting = (ImageView) rootView.findViewById(i);
        if (ivSetting == null) {
            break missingId;
        }

        i = R.id.layout_refresh;
        // layout_refresh must be a SmartRefreshLayout or a subclass for this cast to pass.
        SmartRefreshLayout layoutRefresh = (SmartRefreshLayout) rootView.findViewById(i);
        if (layoutRefresh == null) {
            break missingId;
        }

        i = R.id.layout_toolbar;
        // Toolbar here is the androidx.appcompat class from the imports; a platform
        // android.widget.Toolbar under this id would fail the cast.
        Toolbar layoutToolbar = (Toolbar) rootView.findViewById(i);
        if (layoutToolbar == null) {
            break missingId;
        }

        i = R.id.ll_arch;
        LinearLayout llArch = (LinearLayout) rootView.findViewById(i);
        if (llArch == null) {
            break missingId;
        }

        i = R.id.ll_creator_c;
        LinearLayout llCreatorC = (LinearLayout) rootView.findViewById(i);
        if (llCreatorC == null) {
            break missingId;
        }

        i = R.id.ll_creator_comment;
        LinearLayout llCreatorComment = (LinearLayout) rootView.findViewById(i);
        if (llCreatorComment == null) {
            break missingId;
        }

        i = R.id.ll_creator_fans;
        LinearLayout llCreatorFans = (LinearLayout) rootView.findViewById(i);
        if (llCreatorFans == null) {
            break missingId;
        }

        i = R.id.ll_creator_income;
        LinearLayout llCreatorIncome = (LinearLayout) rootView.findViewById(i);
        if (llCreatorIncome == null) {
            break missingId;
        }

        i = R.id.ll_creator_read;
        LinearLayout llCreatorRead = (LinearLayout) rootView.findViewById(i);
        if (llCreatorRead == null) {
            break missingId;
        }

        i = R.id.ll_info_c;
        LinearLayout llInfoC = (LinearLayout) rootView.findViewById(i);
        if (llInfoC == null) {
            break missingId;
        }

        i = R.id.ll_mfans;
        LinearLayout llMfans = (LinearLayout) rootView.findViewById(i);
        if (llMfans == null) {
            break missingId;
        }

        i = R.id.ll_mfocus;
        LinearLayout llMfocus = (LinearLayout) rootView.findViewById(i);
        if (llMfocus == null) {
            break missingId;
        }

        i = R.id.ll_mthumbups;
        LinearLayout llMthumbups = (LinearLayout) rootView.findViewById(i);
        if (llMthumbups == null) {
            break missingId;
        }

        i = R.id.ll_nav;
        LinearLayout llNav = (LinearLayout) rootView.findViewById(i);
        if (llNav == null) {
            break missingId;
        }

        i = R.id.ll_notes;
        LinearLayout llNotes = (LinearLayout) rootView.findViewById(i);
        if (llNotes == null) {
            break missingId;
        }

        i = R.id.ll_topic;
        LinearLayout llTopic = (LinearLayout) rootView.findViewById(i);
        if (llTopic == null) {
            break missingId;
        }

        i = R.id.rl_user_info;
        RelativeLayout rlUserInfo = (RelativeLayout) rootView.findViewById(i);
        if (rlUserInfo == null) {
            break missingId;
        }

        i = R.id.status_bar;
        // StatusBarLayout is an app view class. HeadBinding also looks up status_bar, but each
        // binding searches only its own tree.
        StatusBarLayout statusBar = (StatusBarLayout) rootView.findViewById(i);
        if (statusBar == null) {
            break missingId;
        }

        i = R.id.tv_creator;
        TextView tvCreator = (TextView) rootView.findViewById(i);
        if (tvCreator == null) {
            break missingId;
        }

        i = R.id.tv_creator_comment_count;
        TextView tvCreatorCommentCount = (TextView) rootView.findViewById(i);
        if (tvCreatorCommentCount == null) {
            break missingId;
        }

        i = R.id.tv_creator_fans_count;
        TextView tvCreatorFansCount = (TextView) rootView.findViewById(i);
        if (tvCreatorFansCount == null) {
            break missingId;
        }

        i = R.id.tv_creator_income;
        TextView tvCreatorIncome = (TextView) rootView.findViewById(i);
        if (tvCreatorIncome == null) {
            break missingId;
        }

        i = R.id.tv_creator_read_count;
        TextView tvCreatorReadCount = (TextView) rootView.findViewById(i);
        if (tvCreatorReadCount == null) {
            break missingId;
        }

        i = R.id.tv_des;
        TextView tvDes = (TextView) rootView.findViewById(i);
        if (tvDes == null) {
            break missingId;
        }

        i = R.id.tv_fans_count;
        TextView tvFansCount = (TextView) rootView.findViewById(i);
        if (tvFansCount == null) {
            break missingId;
        }

        i = R.id.tv_focus_count;
        TextView tvFocusCount = (TextView) rootView.findViewById(i);
        if (tvFocusCount == null) {
            break missingId;
        }

        i = R.id.tv_ip;
        TextView tvIp = (TextView) rootView.findViewById(i);
        if (tvIp == null) {
            break missingId;
        }

        i = R.id.tv_job;
        TextView tvJob = (TextView) rootView.findViewById(i);
        if (tvJob == null) {
            break missingId;
        }

        i = R.id.tv_mine_comment;
        TextView tvMineComment = (TextView) rootView.findViewById(i);
        if (tvMineComment == null) {
            break missingId;
        }

        i = R.id.tv_mine_draft;
        TextView tvMineDraft = (TextView) rootView.findViewById(i);
        if (tvMineDraft == null) {
            break missingId;
        }

        i = R.id.tv_mine_history;
        TextView tvMineHistory = (TextView) rootView.findViewById(i);
        if (tvMineHistory == null) {
            break missingId;
        }

        i = R.id.tv_mine_invite;
        TextView tvMineInvite = (TextView) rootView.findViewById(i);
        if (tvMineInvite == null) {
            break missingId;
        }

        i = R.id.tv_mine_report;
        TextView tvMineReport = (TextView) rootView.findViewById(i);
        if (tvMineReport == null) {
            break missingId;
        }

        i = R.id.tv_mine_store;
        TextView tvMineStore = (TextView) rootView.findViewById(i);
        if (tvMineStore == null) {
            break missingId;
        }

        i = R.id.tv_mine_thumbup;
        TextView tvMineThumbup = (TextView) rootView.findViewById(i);
        if (tvMineThumbup == null) {
            break missingId;
        }

        i = R.id.tv_nick_name;
        TextView tvNickName = (TextView) rootView.findViewById(i);
        if (tvNickName == null) {
            break missingId;
        }

        i = R.id.tv_nick_name2;
        TextView tvNickName2 = (TextView) rootView.findViewById(i);
        if (tvNickName2 == null) {
            break missingId;
        }

        i = R.id.tv_note_count;
        TextView tvNoteCount = (TextView) rootView.findViewById(i);
        if (tvNoteCount == null) {
            break missingId;
        }

        i = R.id.tv_offical;
        // The reference uses the id exactly as spelled, tv_offical; renaming the id in the layout
        // means updating it here as well.
        TextView tvOffical = (TextView) rootView.findViewById(i);
        if (tvOffical == null) {
            break missingId;
        }

        i = R.id.tv_scores;
        TextView tvScores = (TextView) rootView.findViewById(i);
        if (tvScores == null) {
            break missingId;
        }

        i = R.id.tv_thumbs_count;
        TextView tvThumbsCount = (TextView) rootView.findViewById(i);
        if (tvThumbsCount == null) {
            break missingId;
        }

        i = R.id.tv_topic_hot;
        TextView tvTopicHot = (TextView) rootView.findViewById(i);
        if (tvTopicHot == null) {
            break missingId;
        }

        i = R.id.tv_topic_publish;
        TextView tvTopicPublish = (TextView) rootView.findViewById(i);
        if (tvTopicPublish == null) {
            break missingId;
        }

        i = R.id.tv_topic_title;
        TextView tvTopicTitle = (TextView) rootView.findViewById(i);
        if (tvTopicTitle == null) {
            break missingId;
        }

        i = R.id.v_cover_top;
        // No cast is applied, so v_cover_top may be any View subclass in the layout.
        View vCoverTop = rootView.findViewById(i);
        if (vCoverTop == null) {
            break missingId;
        }

        i = R.id.view_pager;
        ViewPager viewPager = (ViewPager) rootView.findViewById(i);
        if (viewPager == null) {
            break missingId;
        }

        i = R.id.ll_menu;
        // ll_menu is the final lookup, so a layout missing it and some earlier id reports the
        // earlier one.
        LinearLayout llMenu = (LinearLayout) rootView.findViewById(i);
        if (llMenu == null) {
            break missingId;
        }


        // Reached only when every lookup succeeded. rootView must itself be a RelativeLayout, or
        // this cast throws ClassCastException after all the lookups.
        return new ProfileBinding((RelativeLayout) rootView, appbar, coordLayout, flBg, flHsvArch,
                flScoreC, flTab, hsv, hsvLlC, indicator, ivEdit, ivHead, ivSetting, layoutRefresh,
                layoutToolbar, llArch, llCreatorC, llCreatorComment, llCreatorFans, llCreatorIncome,
                llCreatorRead, llInfoC, llMfans, llMfocus, llMthumbups, llNav, llNotes, llTopic,
                rlUserInfo, statusBar, tvCreator, tvCreatorCommentCount, tvCreatorFansCount,
                tvCreatorIncome, tvCreatorReadCount, tvDes, tvFansCount, tvFocusCount, tvIp, tvJob,
                tvMineComment, tvMineDraft, tvMineHistory, tvMineInvite, tvMineReport, tvMineStore,
                tvMineThumbup, tvNickName, tvNickName2, tvNoteCount, tvOffical, tvScores,
                tvThumbsCount, tvTopicHot, tvTopicPublish, tvTopicTitle, vCoverTop, viewPager, llMenu);
        }
        // Example: if tv_ip is absent, every lookup up to tv_focus_count succeeds and i stays
        // R.id.tv_ip. getResourceName then turns it into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(i);
        // Throwing here instead of returning means no ProfileBinding ever exists with a null
        // field, which matches the NonNull annotations on every field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
