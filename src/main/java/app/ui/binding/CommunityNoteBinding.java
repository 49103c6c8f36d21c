/*
 * Maps the fragment_community_note2 layout to typed references for twenty-four of its views plus
 * the root. An instance comes only from bind, which looks up each id under a root view in a fixed
 * order and stops at the first one that is absent. inflate builds the layout, optionally adds it
 * to a parent, and hands its root to bind. All fields are final and set once, so later changes to
 * the view tree are not reflected in the binding.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.widget.AutoNewLineLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * 社区
 */
public final class CommunityNoteBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; if the root is some other type, bind throws
     * ClassCastException before this is ever set.
     */
    @NonNull
    private final LinearLayout rootView;

    private CommunityNoteBinding(@NonNull LinearLayout rootView, @NonNull AutoNewLineLayout anll, @NonNull AppBarLayout appbar, @NonNull Banner banner, @NonNull CoordinatorLayout coordLayout, @NonNull FrameLayout flBanner, @NonNull FrameLayout flPage, @NonNull ImageView ivArch, @NonNull SmartRefreshLayout layoutRefresh, @NonNull LinearLayout llArch, @NonNull LinearLayout llDot, @NonNull LinearLayout llTopic, @NonNull LinearLayout llTopicItem0, @NonNull LinearLayout llTopicItem1, @NonNull LinearLayout llTopicItem2, @NonNull RecyclerView rv, @NonNull TextView tvTitle, @NonNull TextView tvTopicItem0Des, @NonNull TextView tvTopicItem0Title, @NonNull TextView tvTopicItem1Des, @NonNull TextView tvTopicItem1Title, @NonNull TextView tvTopicItem2Des, @NonNull TextView tvTopicItem2Title, @NonNull TextView tvTopicMore, @NonNull TextView tvUpdateTip) {
        this.rootView = rootView;
        this.autoNewLineLayout = anll;
        this.appBarLayout = appbar;
        this.banner = banner;
        this.coordinatorLayout = coordLayout;
        this.bannerContainer = flBanner;
        this.pageContainer = flPage;
        this.archImage = ivArch;
        this.refreshLayout = layoutRefresh;
        this.archLayout = llArch;
        this.dotLayout = llDot;
        this.topicLayout = llTopic;
        this.topicItem0Layout = llTopicItem0;
        this.topicItem1Layout = llTopicItem1;
        this.topicItem2Layout = llTopicItem2;
        this.recyclerView = rv;
        this.title = tvTitle;
        this.topicItem0DescText = tvTopicItem0Des;
        this.topicItem0TitleText = tvTopicItem0Title;
        this.topicItem1DescText = tvTopicItem1Des;
        this.topicItem1TitleText = tvTopicItem1Title;
        this.topicItem2DescText = tvTopicItem2Des;
        this.topicItem2TitleText = tvTopicItem2Title;
        this.topicMoreText = tvTopicMore;
        this.updateTip = tvUpdateTip;
    }

    /**
     * Returns the root held since construction rather than doing a fresh lookup; for a binding
     * made by inflate this is the top view of the inflated layout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each public field is the view bind found under a matching id, for example autoNewLineLayout
     * from R.id.anll and bannerContainer from R.id.fl_banner. Field names differ from the ids, so
     * trace a field to the layout by its id.
     */
    @NonNull
    public final AutoNewLineLayout autoNewLineLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Banner banner;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final FrameLayout pageContainer;

    @NonNull
    public final ImageView archImage;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout archLayout;

    @NonNull
    public final LinearLayout dotLayout;

    @NonNull
    public final LinearLayout topicLayout;

    /**
     * The topic views come in three parallel slots, 0 to 2, each with a layout, a title text and a
     * description text under ids ending in item0, item1 and item2.
     */
    @NonNull
    public final LinearLayout topicItem0Layout;

    @NonNull
    public final LinearLayout topicItem1Layout;

    @NonNull
    public final LinearLayout topicItem2Layout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView topicItem0DescText;

    @NonNull
    public final TextView topicItem0TitleText;

    @NonNull
    public final TextView topicItem1DescText;

    @NonNull
    public final TextView topicItem1TitleText;

    @NonNull
    public final TextView topicItem2DescText;

    @NonNull
    public final TextView topicItem2TitleText;

    @NonNull
    public final TextView topicMoreText;

    @NonNull
    public final TextView updateTip;

    /**
     * Works on any view whose subtree holds the required ids. findViewById checks the root and its
     * descendants and returns the first match, so with a duplicate id the view found first is the
     * one bound.
     */
    @NonNull
    public static CommunityNoteBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: any failed lookup breaks past the return straight to the throw, and id
        // still holds the failing id. Example: if tv_title is absent, the fifteen lookups before
        // it succeed, id is R.id.tv_title when the break fires, and the message names that id.
        missingId: {
        // Lookups run in this fixed order, so when several views are absent only the first in this
        // order is reported.
        id = R.id.anll;
        AutoNewLineLayout anll = rootView.findViewById(id);
        if (anll == null) {
            break missingId;
        }

        id = R.id.appbar;
        AppBarLayout appbar = rootView.findViewById(id);
        if (appbar == null) {
            break missingId;
        }

        id = R.id.banner;
        Banner banner = rootView.findViewById(id);
        if (banner == null) {
            break missingId;
        }

        id = R.id.coordLayout;
        CoordinatorLayout coordLayout = rootView.findViewById(id);
        if (coordLayout == null) {
            break missingId;
        }

        id = R.id.fl_banner;
        FrameLayout flBanner = rootView.findViewById(id);
        if (flBanner == null) {
            break missingId;
        }

        id = R.id.fl_page;
        FrameLayout flPage = rootView.findViewById(id);
        if (flPage == null) {
            break missingId;
        }

        id = R.id.iv_arch;
        ImageView ivArch = rootView.findViewById(id);
        if (ivArch == null) {
            break missingId;
        }

        id = R.id.layout_refresh;
        SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
        if (layoutRefresh == null) {
            break missingId;
        }

        id = R.id.ll_arch;
        LinearLayout llArch = rootView.findViewById(id);
        if (llArch == null) {
            break missingId;
        }

        id = R.id.ll_dot;
        LinearLayout llDot = rootView.findViewById(id);
        if (llDot == null) {
            break missingId;
        }

        id = R.id.ll_topic;
        LinearLayout llTopic = rootView.findViewById(id);
        if (llTopic == null) {
            break missingId;
        }

        id = R.id.ll_topic_item0;
        LinearLayout llTopicItem0 = rootView.findViewById(id);
        if (llTopicItem0 == null) {
            break missingId;
        }

        id = R.id.ll_topic_item1;
        LinearLayout llTopicItem1 = rootView.findViewById(id);
        if (llTopicItem1 == null) {
            break missingId;
        }

        id = R.id.ll_topic_item2;
        LinearLayout llTopicItem2 = rootView.findViewById(id);
        if (llTopicItem2 == null) {
            break missingId;
        }

        id = R.id.rv;
        RecyclerView rv = rootView.findViewById(id);
        if (rv == null) {
            break missingId;
        }

        id = R.id.tv_title;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            break missingId;
        }

        id = R.id.tv_topic_item0_des;
        TextView tvTopicItem0Des = rootView.findViewById(id);
        if (tvTopicItem0Des == null) {
            break missingId;
        }

        id = R.id.tv_topic_item0_title;
        TextView tvTopicItem0Title = rootView.findViewById(id);
        if (tvTopicItem0Title == null) {
            break missingId;
        }

        id = R.id.tv_topic_item1_des;
        TextView tvTopicItem1Des = rootView.findViewById(id);
        if (tvTopicItem1Des == null) {
            break missingId;
        }

        id = R.id.tv_topic_item1_title;
        TextView tvTopicItem1Title = rootView.findViewById(id);
        if (tvTopicItem1Title == null) {
            break missingId;
        }

        id = R.id.tv_topic_item2_des;
        TextView tvTopicItem2Des = rootView.findViewById(id);
        if (tvTopicItem2Des == null) {
            break missingId;
        }

        id = R.id.tv_topic_item2_title;
        TextView tvTopicItem2Title = rootView.findViewById(id);
        if (tvTopicItem2Title == null) {
            break missingId;
        }

        id = R.id.tv_topic_more;
        TextView tvTopicMore = rootView.findViewById(id);
        if (tvTopicMore == null) {
            break missingId;
        }

        id = R.id.tv_update_tip;
        TextView tvUpdateTip = rootView.findViewById(id);
        if (tvUpdateTip == null) {
            break missingId;
        }

        // The root must itself be a LinearLayout; any other type fails here with
        // ClassCastException rather than the missing-view error.
        return new CommunityNoteBinding((LinearLayout) rootView, anll, appbar, banner, coordLayout, flBanner, flPage, ivArch, layoutRefresh, llArch, llDot, llTopic, llTopicItem0, llTopicItem1, llTopicItem2, rv, tvTitle, tvTopicItem0Des, tvTopicItem0Title, tvTopicItem1Des, tvTopicItem1Title, tvTopicItem2Des, tvTopicItem2Title, tvTopicMore, tvUpdateTip);
        }
        // Turns the failing numeric id into its resource name so the message names the view
        // instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // No instance exists at this point, so a caller that catches this is never left holding a
        // partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static CommunityNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since attaching calls addView on it.
     */
    @NonNull
    public static CommunityNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater uses parent only to build layout params. Attaching
        // is done by hand below so that the returned view is the layout's own top view rather than
        // the parent.
        View root = inflater.inflate(R.layout.fragment_community_note2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so the lookups see the same subtree either way.
        return bind(root);
    }
}
