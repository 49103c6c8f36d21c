/*
 * Holds typed references to forty views of the fragment_mine2 layout, whose root must be a
 * RelativeLayout. The inflate overloads inflate that layout and hand the root to bind. bind looks
 * up each required ID in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that ID. Every reference is final, so a binding stays tied to
 * the one view tree it was built from. A new root needs a new call to bind.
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

/**
 * Child views are exposed as public final fields, and only the root goes through getRoot. The
 * constructor is private, so instances come only from bind or inflate, and every field has passed
 * the null check in bind.
 */
public final class MineFragmentBinding implements ViewBinding {

    /**
     * This is the root view itself; it is not found by ID. bind casts it to RelativeLayout only
     * after all forty lookups succeed, so a missing child is reported before a wrong root type.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bound from R.id.appbar, the first ID bind checks; if it is absent, the exception names
     * appbar and no other lookup runs.
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * Bound from R.id.coordLayout, the only ID in this class spelled in camel case rather than
     * with underscores, and the second lookup in bind.
     */
    @NonNull
    public final CoordinatorLayout coordLayout;

    /**
     * Bound from R.id.fl_bg; the field name reverses the word order of the ID, so search for fl_bg
     * when tracing it in the layout.
     */
    @NonNull
    public final FrameLayout bgFrame;

    /**
     * Bound from R.id.fl_tab, the fourth lookup; like bgFrame, the field name reverses the ID's
     * word order.
     */
    @NonNull
    public final FrameLayout tabFrame;

    /**
     * A MagicIndicator bound from R.id.indicator. If the view under that ID is another class, the
     * cast in bind throws ClassCastException instead of the missing-view message.
     */
    @NonNull
    public final MagicIndicator indicator;

    /**
     * Bound from R.id.iv_des; any ImageView subclass under that ID passes the cast.
     */
    @NonNull
    public final ImageView desImage;

    /**
     * Bound from R.id.iv_edit, the seventh lookup in bind.
     */
    @NonNull
    public final ImageView editImage;

    /**
     * Typed as RoundedImageView, not plain ImageView, from R.id.iv_head; the layout must declare
     * that class or a subclass for the cast to pass.
     */
    @NonNull
    public final RoundedImageView headImage;

    /**
     * Bound from R.id.iv_setting, the last of the image lookups.
     */
    @NonNull
    public final ImageView settingImage;

    /**
     * A SmartRefreshLayout from R.id.layout_refresh. The root here is a RelativeLayout, so this is
     * a descendant rather than the root.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * An androidx Toolbar from R.id.layout_toolbar. A framework android.widget.Toolbar under that
     * ID would fail the cast, because it is not a subclass of this class.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Bound from R.id.ll_creator, the first of nine LinearLayout lookups that bind runs in
     * sequence.
     */
    @NonNull
    public final LinearLayout creatorLayout;

    /**
     * Bound from R.id.ll_des, the thirteenth lookup.
     */
    @NonNull
    public final LinearLayout desLayout;

    /**
     * Bound from R.id.ll_info_c; the field keeps the ID's trailing c as a capital C.
     */
    @NonNull
    public final LinearLayout infoCLayout;

    /**
     * Bound from R.id.ll_job, the fifteenth lookup.
     */
    @NonNull
    public final LinearLayout jobLayout;

    /**
     * Bound from R.id.ll_mfans; the field name drops the m that the ID carries.
     */
    @NonNull
    public final LinearLayout fansLayout;

    /**
     * Bound from R.id.ll_mfocus; like fansLayout, the field name drops the m in the ID.
     */
    @NonNull
    public final LinearLayout focusLayout;

    /**
     * Bound from R.id.ll_mthumbups; the field name drops both the m and the trailing ups of the
     * ID.
     */
    @NonNull
    public final LinearLayout thumbsLayout;

    /**
     * Bound from R.id.ll_nav, the nineteenth lookup.
     */
    @NonNull
    public final LinearLayout navLayout;

    /**
     * Bound from R.id.ll_score_c, the last LinearLayout lookup and the twentieth overall.
     */
    @NonNull
    public final LinearLayout scoreCLayout;

    /**
     * A RelativeLayout from R.id.rl_user_info; this is a descendant, separate from the
     * RelativeLayout root held in rootLayout.
     */
    @NonNull
    public final RelativeLayout userInfoLayout;

    /**
     * Bound from R.id.status_bar and typed as StatusBarLayout, so the layout must declare that
     * class there.
     */
    @NonNull
    public final StatusBarLayout statusBar;

    /**
     * Bound from R.id.tv_des, the first of sixteen TextView lookups; a TextView subclass such as
     * EditText or Button would also pass the cast.
     */
    @NonNull
    public final TextView desText;

    /**
     * Bound from R.id.tv_fans_count, the twenty-fourth lookup.
     */
    @NonNull
    public final TextView fansCountText;

    /**
     * Bound from R.id.tv_focus_count, the twenty-fifth lookup.
     */
    @NonNull
    public final TextView focusCountText;

    /**
     * Bound from R.id.tv_job, the twenty-sixth lookup.
     */
    @NonNull
    public final TextView jobText;

    /**
     * Bound from R.id.tv_mine_comment; this field and the seven that follow each take the tv_mine_
     * ID that matches the word in the field name.
     */
    @NonNull
    public final TextView mineCommentText;

    /**
     * Bound from R.id.tv_mine_creator, the twenty-eighth lookup.
     */
    @NonNull
    public final TextView mineCreatorText;

    /**
     * Bound from R.id.tv_mine_draft, the twenty-ninth lookup.
     */
    @NonNull
    public final TextView mineDraftText;

    /**
     * Bound from R.id.tv_mine_history, the thirtieth lookup.
     */
    @NonNull
    public final TextView mineHistoryText;

    /**
     * Bound from R.id.tv_mine_invite, the thirty-first lookup.
     */
    @NonNull
    public final TextView mineInviteText;

    /**
     * Bound from R.id.tv_mine_report, the thirty-second lookup.
     */
    @NonNull
    public final TextView mineReportText;

    /**
     * Bound from R.id.tv_mine_store, the thirty-third lookup.
     */
    @NonNull
    public final TextView mineStoreText;

    /**
     * Bound from R.id.tv_mine_thumbup, the thirty-fourth lookup; note the singular thumbup, unlike
     * the ID behind thumbsLayout.
     */
    @NonNull
    public final TextView mineThumbupText;

    /**
     * Bound from R.id.tv_nick_name, the thirty-fifth lookup.
     */
    @NonNull
    public final TextView nickNameText;

    /**
     * Bound from R.id.tv_nick_name2, an ID distinct from the one behind nickNameText; both must be
     * present for bind to succeed.
     */
    @NonNull
    public final TextView nickName2Text;

    /**
     * Bound from R.id.tv_scores, the thirty-seventh lookup.
     */
    @NonNull
    public final TextView scoresText;

    /**
     * Bound from R.id.tv_thumbs_count, the last TextView lookup.
     */
    @NonNull
    public final TextView thumbsCountText;

    /**
     * A plain View from R.id.v_tab_gap. bind applies no cast, so any view class under that ID is
     * accepted and only its presence is checked.
     */
    @NonNull
    public final View tabGapView;

    /**
     * An androidx ViewPager from R.id.view_pager, the final lookup. A ViewPager2 under that ID
     * would fail the cast, because ViewPager2 does not extend ViewPager.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters follow the order in which bind finds the views, with the root first. Many
     * neighbours share a type, such as the run of TextViews, so swapping two of them compiles but
     * binds fields to the wrong views.
     */
    private MineFragmentBinding(@NonNull RelativeLayout rootLayout, @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordLayout, @NonNull FrameLayout bgFrame, @NonNull FrameLayout tabFrame, @NonNull MagicIndicator indicator, @NonNull ImageView desImage, @NonNull ImageView editImage, @NonNull RoundedImageView headImage, @NonNull ImageView settingImage, @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar, @NonNull LinearLayout creatorLayout, @NonNull LinearLayout desLayout, @NonNull LinearLayout infoCLayout, @NonNull LinearLayout jobLayout, @NonNull LinearLayout fansLayout, @NonNull LinearLayout focusLayout, @NonNull LinearLayout thumbsLayout, @NonNull LinearLayout navLayout, @NonNull LinearLayout scoreCLayout, @NonNull RelativeLayout userInfoLayout, @NonNull StatusBarLayout statusBar, @NonNull TextView desText, @NonNull TextView fansCountText, @NonNull TextView focusCountText, @NonNull TextView jobText, @NonNull TextView mineCommentText, @NonNull TextView mineCreatorText, @NonNull TextView mineDraftText, @NonNull TextView mineHistoryText, @NonNull TextView mineInviteText, @NonNull TextView mineReportText, @NonNull TextView mineStoreText, @NonNull TextView mineThumbupText, @NonNull TextView nickNameText, @NonNull TextView nickName2Text, @NonNull TextView scoresText, @NonNull TextView thumbsCountText, @NonNull View tabGapView, @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.coordLayout = coordLayout;
        this.bgFrame = bgFrame;
        this.tabFrame = tabFrame;
        this.indicator = indicator;
        this.desImage = desImage;
        this.editImage = editImage;
        this.headImage = headImage;
        this.settingImage = settingImage;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.creatorLayout = creatorLayout;
        this.desLayout = desLayout;
        this.infoCLayout = infoCLayout;
        this.jobLayout = jobLayout;
        this.fansLayout = fansLayout;
        this.focusLayout = focusLayout;
        this.thumbsLayout = thumbsLayout;
        this.navLayout = navLayout;
        this.scoreCLayout = scoreCLayout;
        this.userInfoLayout = userInfoLayout;
        this.statusBar = statusBar;
        this.desText = desText;
        this.fansCountText = fansCountText;
        this.focusCountText = focusCountText;
        this.jobText = jobText;
        this.mineCommentText = mineCommentText;
        this.mineCreatorText = mineCreatorText;
        this.mineDraftText = mineDraftText;
        this.mineHistoryText = mineHistoryText;
        this.mineInviteText = mineInviteText;
        this.mineReportText = mineReportText;
        this.mineStoreText = mineStoreText;
        this.mineThumbupText = mineThumbupText;
        this.nickNameText = nickNameText;
        this.nickName2Text = nickName2Text;
        this.scoresText = scoresText;
        this.thumbsCountText = thumbsCountText;
        this.tabGapView = tabGapView;
        this.viewPager = viewPager;
    }

    /**
     * Walks the forty IDs in a fixed order and keeps the ID currently sought in id. When a lookup
     * returns null, control falls out of every enclosing if straight to the throw. For example, if
     * appbar and coordLayout are found but fl_bg is not, id holds R.id.fl_bg when the nesting
     * unwinds, and the message names fl_bg.
     */
    @NonNull
    public static MineFragmentBinding bind(@NonNull View rootView) {
        // id is seeded with the first ID, so the message is correct even when the very first
        // lookup fails.
        int id = R.id.appbar;
        // findViewById searches rootView and its descendants for the first view with this ID and
        // returns null when there is none.
        AppBarLayout appbar = (AppBarLayout) rootView.findViewById(R.id.appbar);
        if (appbar != null) {
            // Each step updates id before its lookup. Reversing those two lines would make a
            // failure report the previous, present view instead of the missing one.
            id = R.id.coordLayout;
            CoordinatorLayout coordLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordLayout);
            if (coordLayout != null) {
                id = R.id.fl_bg;
                FrameLayout flBg = (FrameLayout) rootView.findViewById(R.id.fl_bg);
                if (flBg != null) {
                    id = R.id.fl_tab;
                    FrameLayout flTab = (FrameLayout) rootView.findViewById(R.id.fl_tab);
                    if (flTab != null) {
                        id = R.id.indicator;
                        MagicIndicator indicator = (MagicIndicator) rootView.findViewById(R.id.indicator);
                        if (indicator != null) {
                            // A view found under iv_des that is not an ImageView throws
                            // ClassCastException here, which bypasses the missing-view message
                            // entirely.
                            id = R.id.iv_des;
                            ImageView ivDes = (ImageView) rootView.findViewById(R.id.iv_des);
                            if (ivDes != null) {
                                id = R.id.iv_edit;
                                ImageView ivEdit = (ImageView) rootView.findViewById(R.id.iv_edit);
                                if (ivEdit != null) {
                                    id = R.id.iv_head;
                                    // This cast needs RoundedImageView or a subclass; a plain
                                    // ImageView under iv_head fails it even though the view
                                    // exists.
                                    RoundedImageView ivHead = (RoundedImageView) rootView.findViewById(R.id.iv_head);
                                    if (ivHead != null) {
                                        id = R.id.iv_setting;
                                        ImageView ivSetting = (ImageView) rootView.findViewById(R.id.iv_setting);
                                        if (ivSetting != null) {
                                            id = R.id.layout_refresh;
                                            // The cast needs a SmartRefreshLayout; the refresh
                                            // layout is found by ID here, unlike the root, which
                                            // is taken from rootView.
                                            SmartRefreshLayout layoutRefresh = (SmartRefreshLayout) rootView.findViewById(R.id.layout_refresh);
                                            if (layoutRefresh != null) {
                                                id = R.id.layout_toolbar;
                                                Toolbar layoutToolbar = (Toolbar) rootView.findViewById(R.id.layout_toolbar);
                                                if (layoutToolbar != null) {
                                                    // The LinearLayout checks run from ll_creator
                                                    // through ll_score_c in order. A layout that drops
                                                    // ll_des but keeps the rest fails at the next step
                                                    // with ll_des named.
                                                    id = R.id.ll_creator;
                                                    LinearLayout llCreator = (LinearLayout) rootView.findViewById(R.id.ll_creator);
                                                    if (llCreator != null) {
                                                        id = R.id.ll_des;
                                                        LinearLayout llDes = (LinearLayout) rootView.findViewById(R.id.ll_des);
                                                        if (llDes != null) {
                                                            id = R.id.ll_info_c;
                                                            LinearLayout llInfoC = (LinearLayout) rootView.findViewById(R.id.ll_info_c);
                                                            if (llInfoC != null) {
                                                                id = R.id.ll_job;
                                                                LinearLayout llJob = (LinearLayout) rootView.findViewById(R.id.ll_job);
                                                                if (llJob != null) {
                                                                    id = R.id.ll_mfans;
                                                                    LinearLayout llMfans = (LinearLayout) rootView.findViewById(R.id.ll_mfans);
                                                                    if (llMfans != null) {
                                                                        id = R.id.ll_mfocus;
                                                                        LinearLayout llMfocus = (LinearLayout) rootView.findViewById(R.id.ll_mfocus);
                                                                        if (llMfocus != null) {
                                                                            id = R.id.ll_mthumbups;
                                                                            LinearLayout llMthumbups = (LinearLayout) rootView.findViewById(R.id.ll_mthumbups);
                                                                            if (llMthumbups != null) {
                                                                                id = R.id.ll_nav;
                                                                                LinearLayout llNav = (LinearLayout) rootView.findViewById(R.id.ll_nav);
                                                                                if (llNav != null) {
                                                                                    id = R.id.ll_score_c;
                                                                                    LinearLayout llScoreC = (LinearLayout) rootView.findViewById(R.id.ll_score_c);
                                                                                    if (llScoreC != null) {
                                                                                        // From here the lookups switch to rl_user_info and
                                                                                        // status_bar, and then to the TextView group.
                                                                                        id = R.id.rl_user_info;
                                                                                        RelativeLayout rlUserInfo = (RelativeLayout) rootView.findViewById(R.id.rl_user_info);
                                                                                        if (rlUserInfo != null) {
                                                                                            id = R.id.status_bar;
                                                                                            // StatusBarLayout is a class of this app, so the
                                                                                            // layout must name that class, not a platform
                                                                                            // layout, under status_bar.
                                                                                            StatusBarLayout statusBar = (StatusBarLayout) rootView.findViewById(R.id.status_bar);
                                                                                            if (statusBar != null) {
                                                                                                // Sixteen TextView lookups follow, from tv_des to
                                                                                                // tv_thumbs_count. If several are missing, only the
                                                                                                // earliest in this order is reported.
                                                                                                id = R.id.tv_des;
                                                                                                TextView tvDes = (TextView) rootView.findViewById(R.id.tv_des);
                                                                                                if (tvDes != null) {
                                                                                                    id = R.id.tv_fans_count;
                                                                                                    TextView tvFansCount = (TextView) rootView.findViewById(R.id.tv_fans_count);
                                                                                                    if (tvFansCount != null) {
                                                                                                        id = R.id.tv_focus_count;
                                                                                                        TextView tvFocusCount = (TextView) rootView.findViewById(R.id.tv_focus_count);
                                                                                                        if (tvFocusCount != null) {
                                                                                                            id = R.id.tv_job;
                                                                                                            TextView tvJob = (TextView) rootView.findViewById(R.id.tv_job);
                                                                                                            if (tvJob != null) {
                                                                                                                // The eight tv_mine_ lookups run in the order
                                                                                                                // comment, creator, draft, history, invite, report,
                                                                                                                // store, thumbup, which is also their order in the
                                                                                                                // constructor.
                                                                                                                id = R.id.tv_mine_comment;
                                                                                                                TextView tvMineComment = (TextView) rootView.findViewById(R.id.tv_mine_comment);
                                                                                                                if (tvMineComment != null) {
                                                                                                                    id = R.id.tv_mine_creator;
                                                                                                                    TextView tvMineCreator = (TextView) rootView.findViewById(R.id.tv_mine_creator);
                                                                                                                    if (tvMineCreator != null) {
                                                                                                                        id = R.id.tv_mine_draft;
                                                                                                                        TextView tvMineDraft = (TextView) rootView.findViewById(R.id.tv_mine_draft);
                                                                                                                        if (tvMineDraft != null) {
                                                                                                                            id = R.id.tv_mine_history;
                                                                                                                            TextView tvMineHistory = (TextView) rootView.findViewById(R.id.tv_mine_history);
                                                                                                                            if (tvMineHistory != null) {
                                                                                                                                id = R.id.tv_mine_invite;
                                                                                                                                TextView tvMineInvite = (TextView) rootView.findViewById(R.id.tv_mine_invite);
                                                                                                                                if (tvMineInvite != null) {
                                                                                                                                    id = R.id.tv_mine_report;
                                                                                                                                    TextView tvMineReport = (TextView) rootView.findViewById(R.id.tv_mine_report);
                                                                                                                                    if (tvMineReport != null) {
                                                                                                                                        id = R.id.tv_mine_store;
                                                                                                                                        TextView tvMineStore = (TextView) rootView.findViewById(R.id.tv_mine_store);
                                                                                                                                        if (tvMineStore != null) {
                                                                                                                                            id = R.id.tv_mine_thumbup;
                                                                                                                                            TextView tvMineThumbup = (TextView) rootView.findViewById(R.id.tv_mine_thumbup);
                                                                                                                                            if (tvMineThumbup != null) {
                                                                                                                                                id = R.id.tv_nick_name;
                                                                                                                                                TextView tvNickName = (TextView) rootView.findViewById(R.id.tv_nick_name);
                                                                                                                                                if (tvNickName != null) {
                                                                                                                                                    // tv_nick_name2 is checked only after tv_nick_name
                                                                                                                                                    // is found, so a layout missing both reports
                                                                                                                                                    // tv_nick_name.
                                                                                                                                                    id = R.id.tv_nick_name2;
                                                                                                                                                    TextView tvNickName2 = (TextView) rootView.findViewById(R.id.tv_nick_name2);
                                                                                                                                                    if (tvNickName2 != null) {
                                                                                                                                                        id = R.id.tv_scores;
                                                                                                                                                        TextView tvScores = (TextView) rootView.findViewById(R.id.tv_scores);
                                                                                                                                                        if (tvScores != null) {
                                                                                                                                                            id = R.id.tv_thumbs_count;
                                                                                                                                                            TextView tvThumbsCount = (TextView) rootView.findViewById(R.id.tv_thumbs_count);
                                                                                                                                                            if (tvThumbsCount != null) {
                                                                                                                                                                // No cast is applied here because the field type is
                                                                                                                                                                // View, so any class passes.
                                                                                                                                                                id = R.id.v_tab_gap;
                                                                                                                                                                View vTabGap = rootView.findViewById(R.id.v_tab_gap);
                                                                                                                                                                if (vTabGap != null) {
                                                                                                                                                                    // This is the last ID; once it is found, every
                                                                                                                                                                    // required child has been checked.
                                                                                                                                                                    id = R.id.view_pager;
                                                                                                                                                                    ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
                                                                                                                                                                    if (viewPager != null) {
                                                                                                                                                                        // This line is reached only when all forty lookups
                                                                                                                                                                        // returned non-null. The root cast happens only now,
                                                                                                                                                                        // and the arguments follow the constructor's
                                                                                                                                                                        // parameter order one to one.
                                                                                                                                                                        return new MineFragmentBinding((RelativeLayout) rootView,
                                                                                                                                                                                appbar,
                                                                                                                                                                                coordLayout,
                                                                                                                                                                                flBg,
                                                                                                                                                                                flTab,
                                                                                                                                                                                indicator,
                                                                                                                                                                                ivDes,
                                                                                                                                                                                ivEdit,
                                                                                                                                                                                ivHead,
                                                                                                                                                                                ivSetting,
                                                                                                                                                                                layoutRefresh,
                                                                                                                                                                                layoutToolbar,
                                                                                                                                                                                llCreator,
                                                                                                                                                                                llDes,
                                                                                                                                                                                llInfoC,
                                                                                                                                                                                llJob,
                                                                                                                                                                                llMfans,
                                                                                                                                                                                llMfocus,
                                                                                                                                                                                llMthumbups,
                                                                                                                                                                                llNav,
                                                                                                                                                                                llScoreC,
                                                                                                                                                                                rlUserInfo,
                                                                                                                                                                                statusBar,
                                                                                                                                                                                tvDes,
                                                                                                                                                                                tvFansCount,
                                                                                                                                                                                tvFocusCount,
                                                                                                                                                                                tvJob,
                                                                                                                                                                                tvMineComment,
                                                                                                                                                                                tvMineCreator,
                                                                                                                                                                                tvMineDraft,
                                                                                                                                                                                tvMineHistory,
                                                                                                                                                                                tvMineInvite,
                                                                                                                                                                                tvMineReport,
                                                                                                                                                                                tvMineStore,
                                                                                                                                                                                tvMineThumbup,
                                                                                                                                                                                tvNickName,
                                                                                                                                                                                tvNickName2,
                                                                                                                                                                                tvScores,
                                                                                                                                                                                tvThumbsCount,
                                                                                                                                                                                vTabGap,
                                                                                                                                                                                viewPager);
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
        // Every failed check falls through to this line, and id then holds the ID of the first
        // lookup that returned null; getResourceName turns that integer into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is thrown as NullPointerException, so handlers written only for
        // InflateException do not catch it. The message is the only place the missing ID appears.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container, and the
     * caller must add it to a view tree itself.
     */
    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters, and attachToRoot is false, so inflate
        // returns the layout root. With true, inflate would return the parent, and the
        // RelativeLayout cast in bind would act on the wrong view.
        View root = inflater.inflate(R.layout.fragment_mine2, parent, false);
        // Adding the view by hand keeps the return value the layout root. parent must be non-null
        // when attachToParent is true, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so if a required view is missing, the exception is
        // thrown with the root already added to parent.
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // The override narrows the return type to RelativeLayout, so callers can use
        // RelativeLayout methods on the root without casting.
        return rootLayout;
    }

}
