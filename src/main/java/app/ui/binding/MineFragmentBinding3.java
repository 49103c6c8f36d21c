/*
 * Gives typed access to the 27 views of R.layout.fragment_my: two image views, fifteen row
 * layouts, a StatusBarLayout and nine text views. inflate builds the layout and passes its
 * FrameLayout root to bind. bind looks up every view by id in a fixed order and throws with the
 * resource name of the first one missing. Otherwise it passes all of them positionally to the
 * private constructor. The fields are final, so a binding always refers to the views of the one
 * root it was built from.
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
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MineFragmentBinding3 implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it receives to FrameLayout, so the layout's top
     * element has to be one.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Holds the view with id iv_head, passed in as the constructor parameter avatar.
     */
    @NonNull
    public final RoundedImageView ivHead;
    /**
     * Holds the view found under R.id.iv_vip, passed in as the constructor parameter vipIcon.
     */
    @NonNull
    public final ImageView loginOnlyView;
    /**
     * The fifteen LinearLayout fields from here on map one to one onto ids made of layout_ plus
     * the same suffix, for example layoutBrowseHistory to R.id.layout_browse_history.
     */
    @NonNull
    public final LinearLayout layoutAbout;
    @NonNull
    public final LinearLayout layoutAddressManagement;
    @NonNull
    public final LinearLayout layoutAdvice;
    @NonNull
    public final LinearLayout layoutBlacklist;
    @NonNull
    public final LinearLayout layoutBrowseHistory;
    @NonNull
    public final LinearLayout layoutCollection;
    @NonNull
    public final LinearLayout layoutCustomerService;
    @NonNull
    public final LinearLayout layoutDraft;
    @NonNull
    public final LinearLayout layoutFans;
    @NonNull
    public final LinearLayout layoutFollow;
    @NonNull
    public final LinearLayout layoutHomepage;
    @NonNull
    public final LinearLayout layoutInfo;
    @NonNull
    public final LinearLayout layoutRelease;
    @NonNull
    public final LinearLayout layoutScore;
    @NonNull
    public final LinearLayout layoutSetting;
    /**
     * Typed as StatusBarLayout, so the view under R.id.status_bar must be that class or a subclass
     * for the assignment in bind to succeed.
     */
    @NonNull
    public final StatusBarLayout statusBar;
    /**
     * The Count fields take their views from tv_collection, tv_fans, tv_follow and tv_release;
     * their ids lack the Count suffix that the field names carry.
     */
    @NonNull
    public final TextView tvCollectionCount;
    /**
     * Holds R.id.tv_dec, passed in as decText.
     */
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvExchange;
    @NonNull
    public final TextView tvFansCount;
    @NonNull
    public final TextView tvFollowCount;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvReleaseCount;
    @NonNull
    public final TextView tvScore;
    /**
     * Holds R.id.tv_score_key, passed in as scoreKeyText, while tvScore holds R.id.tv_score.
     */
    @NonNull
    public final TextView tvScoreTitle;

    /**
     * Takes 28 positional arguments, most of them LinearLayout or TextView. Two same-typed
     * arguments swapped here or in the call at the end of bind would still compile and bind a
     * field to the wrong view. The assignments below show which parameter feeds which field.
     */
    private MineFragmentBinding3(@NonNull FrameLayout rootView, @NonNull RoundedImageView avatar,
            @NonNull ImageView vipIcon, @NonNull LinearLayout aboutLayout,
            @NonNull LinearLayout addressManagementLayout, @NonNull LinearLayout adviceLayout,
            @NonNull LinearLayout blacklistLayout, @NonNull LinearLayout browseHistoryLayout,
            @NonNull LinearLayout collectionLayout, @NonNull LinearLayout customerServiceLayout,
            @NonNull LinearLayout draftLayout, @NonNull LinearLayout fansLayout,
            @NonNull LinearLayout followLayout, @NonNull LinearLayout homepageLayout,
            @NonNull LinearLayout infoLayout, @NonNull LinearLayout releaseLayout,
            @NonNull LinearLayout scoreLayout, @NonNull LinearLayout settingLayout,
            @NonNull StatusBarLayout statusBar, @NonNull TextView collectionText,
            @NonNull TextView decText, @NonNull TextView exchangeText, @NonNull TextView fansText,
            @NonNull TextView followText, @NonNull TextView nameText, @NonNull TextView releaseText,
            @NonNull TextView scoreText, @NonNull TextView scoreKeyText) {
        this.rootView = rootView;
        this.ivHead = avatar;
        this.loginOnlyView = vipIcon;
        this.layoutAbout = aboutLayout;
        this.layoutAddressManagement = addressManagementLayout;
        this.layoutAdvice = adviceLayout;
        this.layoutBlacklist = blacklistLayout;
        this.layoutBrowseHistory = browseHistoryLayout;
        this.layoutCollection = collectionLayout;
        this.layoutCustomerService = customerServiceLayout;
        this.layoutDraft = draftLayout;
        this.layoutFans = fansLayout;
        this.layoutFollow = followLayout;
        this.layoutHomepage = homepageLayout;
        this.layoutInfo = infoLayout;
        this.layoutRelease = releaseLayout;
        this.layoutScore = scoreLayout;
        this.layoutSetting = settingLayout;
        this.statusBar = statusBar;
        this.tvCollectionCount = collectionText;
        this.tvDescription = decText;
        this.tvExchange = exchangeText;
        this.tvFansCount = fansText;
        this.tvFollowCount = followText;
        this.tvName = nameText;
        this.tvReleaseCount = releaseText;
        this.tvScore = scoreText;
        this.tvScoreTitle = scoreKeyText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineFragmentBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment; the root then has no parent-derived
        // layout params until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineFragmentBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the FrameLayout root rather than the parent,
        // which bind's cast depends on; a given parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.fragment_my, parent, false);
        // Attachment happens here instead, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineFragmentBinding3 bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported after the block.
        int id;
        // Each step sets id before calling findViewById, so on a break id names exactly the view
        // that came back null; findViewById searches rootView and its descendants, so every id
        // must exist somewhere in that subtree.
        missingId: {
            id = R.id.iv_head;
            RoundedImageView avatar = rootView.findViewById(R.id.iv_head);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView vipIcon = rootView.findViewById(R.id.iv_vip);
            if (vipIcon == null) {
                break missingId;
            }

            id = R.id.layout_about;
            LinearLayout aboutLayout = rootView.findViewById(R.id.layout_about);
            if (aboutLayout == null) {
                break missingId;
            }

            id = R.id.layout_address_management;
            LinearLayout addressManagementLayout = rootView.findViewById(R.id.layout_address_management);
            if (addressManagementLayout == null) {
                break missingId;
            }

            id = R.id.layout_advice;
            LinearLayout adviceLayout = rootView.findViewById(R.id.layout_advice);
            if (adviceLayout == null) {
                break missingId;
            }

            id = R.id.layout_blacklist;
            LinearLayout blacklistLayout = rootView.findViewById(R.id.layout_blacklist);
            if (blacklistLayout == null) {
                break missingId;
            }

            id = R.id.layout_browse_history;
            LinearLayout browseHistoryLayout = rootView.findViewById(R.id.layout_browse_history);
            if (browseHistoryLayout == null) {
                break missingId;
            }

            id = R.id.layout_collection;
            LinearLayout collectionLayout = rootView.findViewById(R.id.layout_collection);
            if (collectionLayout == null) {
                break missingId;
            }

            id = R.id.layout_customer_service;
            LinearLayout customerServiceLayout = rootView.findViewById(R.id.layout_customer_service);
            if (customerServiceLayout == null) {
                break missingId;
            }

            id = R.id.layout_draft;
            LinearLayout draftLayout = rootView.findViewById(R.id.layout_draft);
            if (draftLayout == null) {
                break missingId;
            }

            id = R.id.layout_fans;
            LinearLayout fansLayout = rootView.findViewById(R.id.layout_fans);
            if (fansLayout == null) {
                break missingId;
            }

            id = R.id.layout_follow;
            LinearLayout followLayout = rootView.findViewById(R.id.layout_follow);
            if (followLayout == null) {
                break missingId;
            }

            id = R.id.layout_homepage;
            LinearLayout homepageLayout = rootView.findViewById(R.id.layout_homepage);
            if (homepageLayout == null) {
                break missingId;
            }

            id = R.id.layout_info;
            LinearLayout infoLayout = rootView.findViewById(R.id.layout_info);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.layout_release;
            LinearLayout releaseLayout = rootView.findViewById(R.id.layout_release);
            if (releaseLayout == null) {
                break missingId;
            }

            id = R.id.layout_score;
            LinearLayout scoreLayout = rootView.findViewById(R.id.layout_score);
            if (scoreLayout == null) {
                break missingId;
            }

            id = R.id.layout_setting;
            LinearLayout settingLayout = rootView.findViewById(R.id.layout_setting);
            if (settingLayout == null) {
                break missingId;
            }

            // A view of the wrong class under status_bar fails at this assignment with
            // ClassCastException rather than through the missing-view path, since the null check
            // covers only absent views.
            id = R.id.status_bar;
            StatusBarLayout statusBar = rootView.findViewById(R.id.status_bar);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_collection;
            TextView collectionText = rootView.findViewById(R.id.tv_collection);
            if (collectionText == null) {
                break missingId;
            }

            id = R.id.tv_dec;
            TextView decText = rootView.findViewById(R.id.tv_dec);
            if (decText == null) {
                break missingId;
            }

            id = R.id.tv_exchange;
            TextView exchangeText = rootView.findViewById(R.id.tv_exchange);
            if (exchangeText == null) {
                break missingId;
            }

            id = R.id.tv_fans;
            TextView fansText = rootView.findViewById(R.id.tv_fans);
            if (fansText == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView followText = rootView.findViewById(R.id.tv_follow);
            if (followText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = rootView.findViewById(R.id.tv_name);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_release;
            TextView releaseText = rootView.findViewById(R.id.tv_release);
            if (releaseText == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView scoreText = rootView.findViewById(R.id.tv_score);
            if (scoreText == null) {
                break missingId;
            }

            id = R.id.tv_score_key;
            TextView scoreKeyText = rootView.findViewById(R.id.tv_score_key);
            if (scoreKeyText == null) {
                break missingId;
            }

            // Reached only when all 27 lookups returned non-null, which is what the constructor's
            // NonNull parameters rely on; the cast to FrameLayout is the last check.
            return new MineFragmentBinding3((FrameLayout) rootView, avatar, vipIcon, aboutLayout,
                    addressManagementLayout, adviceLayout, blacklistLayout, browseHistoryLayout,
                    collectionLayout, customerServiceLayout, draftLayout, fansLayout, followLayout,
                    homepageLayout, infoLayout, releaseLayout, scoreLayout, settingLayout, statusBar,
                    collectionText, decText, exchangeText, fansText, followText, nameText,
                    releaseText, scoreText, scoreKeyText);
        }
        // getResources comes from rootView's context, and getResourceName turns the saved int into
        // its package:type/entry name; for example, if tv_score_key is missing after 26 successful
        // lookups, the message ends with that id's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
