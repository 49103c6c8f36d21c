/*
 * Binds the activity_main2 layout, whose root is a FrameLayout, to final fields for its tabs,
 * publish controls, tip views and background views. inflate builds the tree and passes the root to
 * bind. bind looks up each child id in turn and breaks to a NullPointerException naming the first
 * one not found. Otherwise it passes the views by position to the private constructor, which
 * stores them under field names that often differ from their ids. Use the id mapping noted on the
 * fields below when tracing a field back to the layout.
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

public final class MainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * fl holds the content_container child, not the root returned by getRoot.
     */
    @NonNull
    public final FrameLayout fl;

    /**
     * llPublishText is a FrameLayout bound from fl_add, despite its prefix.
     */
    @NonNull
    public final FrameLayout llPublishText;

    @NonNull
    public final FrameLayout flTab0;

    @NonNull
    public final FrameLayout flTab1;

    @NonNull
    public final FrameLayout flTab2;

    @NonNull
    public final FrameLayout flTab3;

    /**
     * llPublishTip is bound from fl_tip.
     */
    @NonNull
    public final FrameLayout llPublishTip;

    @NonNull
    public final ImageView ivAddImage;

    @NonNull
    public final ImageView ivAddVideo;

    /**
     * ivPublishBg comes from iv_bg and is typed as plain View, so any view class with that id
     * binds without a cast failure.
     */
    @NonNull
    public final View ivPublishBg;

    /**
     * ivHotTip is bound from iv_hot.
     */
    @NonNull
    public final ImageView ivHotTip;

    /**
     * ivTab2UnreadIndicator is bound from iv_notice_new.
     */
    @NonNull
    public final ImageView ivTab2UnreadIndicator;

    /**
     * ivPublishAddBlack and ivPublishAddWhite are FrameLayouts from iv_publish_add_black and
     * iv_publish_add_white. Those views must be FrameLayouts, not images, or the lookup cast
     * fails.
     */
    @NonNull
    public final FrameLayout ivPublishAddBlack;

    @NonNull
    public final FrameLayout ivPublishAddWhite;

    /**
     * tipImage comes from iv_tip, and tipText below from tv_tip; both sit alongside llPublishTip
     * from fl_tip.
     */
    @NonNull
    public final ImageView tipImage;

    /**
     * llRoot is the ll_bottom_nav child, not the binding root; use getRoot for the whole layout.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final LinearLayout llPublishDraft;

    @NonNull
    public final TextView tvDraftCount;

    @NonNull
    public final TextView pubTitleText;

    /**
     * ivTab0 through ivTab3 are TextViews bound from tv_tab0 through tv_tab3. The FrameLayouts for
     * the same tabs are flTab0 through flTab3, from fl_tab0 through fl_tab3.
     */
    @NonNull
    public final TextView ivTab0;

    @NonNull
    public final TextView ivTab1;

    @NonNull
    public final TextView ivTab2;

    @NonNull
    public final TextView ivTab3;

    @NonNull
    public final TextView tipText;

    /**
     * vBg comes from v_bg, and ivPublishBgMask below comes from v_bg_blue; both are plain Views.
     */
    @NonNull
    public final View vBg;

    @NonNull
    public final View ivPublishBgMask;

    @NonNull
    public final View bottomTabLine;

    /**
     * Parameter names follow the ids while fields use other names, and the mapping is purely
     * positional. For example, the eighth argument tipLayout is stored in llPublishTip and the
     * seventeenth, bottomNavLayout, in llRoot. Many parameters share FrameLayout or TextView
     * types, so a reordered call still compiles but swaps views.
     */
    private MainBinding(@NonNull FrameLayout root, @NonNull FrameLayout contentContainer,
            @NonNull FrameLayout addLayout, @NonNull FrameLayout tab0Layout,
            @NonNull FrameLayout tab1Layout, @NonNull FrameLayout tab2Layout,
            @NonNull FrameLayout tab3Layout, @NonNull FrameLayout tipLayout,
            @NonNull ImageView addImage, @NonNull ImageView addVideoImage, @NonNull View ivBgView,
            @NonNull ImageView hotImage, @NonNull ImageView noticeNewImage,
            @NonNull FrameLayout publishAddBlackLayout, @NonNull FrameLayout publishAddWhiteLayout,
            @NonNull ImageView tipImage, @NonNull LinearLayout bottomNavLayout,
            @NonNull LinearLayout publishDraftLayout, @NonNull TextView draftCountText,
            @NonNull TextView pubTitleText, @NonNull TextView tab0Text, @NonNull TextView tab1Text,
            @NonNull TextView tab2Text, @NonNull TextView tab3Text, @NonNull TextView tipText,
            @NonNull View vBgView, @NonNull View vBgBlueView, @NonNull View bottomTabLine) {
        this.root = root;
        this.fl = contentContainer;
        this.llPublishText = addLayout;
        this.flTab0 = tab0Layout;
        this.flTab1 = tab1Layout;
        this.flTab2 = tab2Layout;
        this.flTab3 = tab3Layout;
        this.llPublishTip = tipLayout;
        this.ivAddImage = addImage;
        this.ivAddVideo = addVideoImage;
        this.ivPublishBg = ivBgView;
        this.ivHotTip = hotImage;
        this.ivTab2UnreadIndicator = noticeNewImage;
        this.ivPublishAddBlack = publishAddBlackLayout;
        this.ivPublishAddWhite = publishAddWhiteLayout;
        this.tipImage = tipImage;
        this.llRoot = bottomNavLayout;
        this.llPublishDraft = publishDraftLayout;
        this.tvDraftCount = draftCountText;
        this.pubTitleText = pubTitleText;
        this.ivTab0 = tab0Text;
        this.ivTab1 = tab1Text;
        this.ivTab2 = tab2Text;
        this.ivTab3 = tab3Text;
        this.tipText = tipText;
        this.vBg = vBgView;
        this.ivPublishBgMask = vBgBlueView;
        this.bottomTabLine = bottomTabLine;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout parameters from one and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root; when attachToParent is true,
        // parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.activity_main2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Lookups follow this order and stop at the first null. If fl_tab2 and tv_tab2 were both
        // missing, fl_tab2 is found missing first and alone appears in the message.
        missingId: {
            id = R.id.content_container;
            FrameLayout contentContainer = rootView.findViewById(id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.fl_add;
            FrameLayout addLayout = rootView.findViewById(id);
            if (addLayout == null) {
                break missingId;
            }
            id = R.id.fl_tab0;
            FrameLayout tab0Layout = rootView.findViewById(id);
            if (tab0Layout == null) {
                break missingId;
            }
            id = R.id.fl_tab1;
            FrameLayout tab1Layout = rootView.findViewById(id);
            if (tab1Layout == null) {
                break missingId;
            }
            id = R.id.fl_tab2;
            FrameLayout tab2Layout = rootView.findViewById(id);
            if (tab2Layout == null) {
                break missingId;
            }
            id = R.id.fl_tab3;
            FrameLayout tab3Layout = rootView.findViewById(id);
            if (tab3Layout == null) {
                break missingId;
            }
            id = R.id.fl_tip;
            FrameLayout tipLayout = rootView.findViewById(id);
            if (tipLayout == null) {
                break missingId;
            }
            id = R.id.iv_add_image;
            ImageView addImage = rootView.findViewById(id);
            if (addImage == null) {
                break missingId;
            }
            id = R.id.iv_add_video;
            ImageView addVideoImage = rootView.findViewById(id);
            if (addVideoImage == null) {
                break missingId;
            }
            id = R.id.iv_bg;
            // Looked up as plain View, so unlike the typed lookups around it, this one cannot fail
            // on the view's class.
            View ivBgView = rootView.findViewById(id);
            if (ivBgView == null) {
                break missingId;
            }
            id = R.id.iv_hot;
            ImageView hotImage = rootView.findViewById(id);
            if (hotImage == null) {
                break missingId;
            }
            id = R.id.iv_notice_new;
            ImageView noticeNewImage = rootView.findViewById(id);
            if (noticeNewImage == null) {
                break missingId;
            }
            id = R.id.iv_publish_add_black;
            FrameLayout publishAddBlackLayout = rootView.findViewById(id);
            if (publishAddBlackLayout == null) {
                break missingId;
            }
            id = R.id.iv_publish_add_white;
            FrameLayout publishAddWhiteLayout = rootView.findViewById(id);
            if (publishAddWhiteLayout == null) {
                break missingId;
            }
            id = R.id.iv_tip;
            ImageView tipImage = rootView.findViewById(id);
            if (tipImage == null) {
                break missingId;
            }
            id = R.id.ll_bottom_nav;
            LinearLayout bottomNavLayout = rootView.findViewById(id);
            if (bottomNavLayout == null) {
                break missingId;
            }
            id = R.id.ll_publish_draft;
            LinearLayout publishDraftLayout = rootView.findViewById(id);
            if (publishDraftLayout == null) {
                break missingId;
            }
            id = R.id.tv_draft_count;
            TextView draftCountText = rootView.findViewById(id);
            if (draftCountText == null) {
                break missingId;
            }
            id = R.id.tv_pub_title;
            TextView pubTitleText = rootView.findViewById(id);
            if (pubTitleText == null) {
                break missingId;
            }
            id = R.id.tv_tab0;
            TextView tab0Text = rootView.findViewById(id);
            if (tab0Text == null) {
                break missingId;
            }
            id = R.id.tv_tab1;
            TextView tab1Text = rootView.findViewById(id);
            if (tab1Text == null) {
                break missingId;
            }
            id = R.id.tv_tab2;
            TextView tab2Text = rootView.findViewById(id);
            if (tab2Text == null) {
                break missingId;
            }
            id = R.id.tv_tab3;
            TextView tab3Text = rootView.findViewById(id);
            if (tab3Text == null) {
                break missingId;
            }
            id = R.id.tv_tip;
            TextView tipText = rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }
            id = R.id.v_bg;
            View vBgView = rootView.findViewById(id);
            if (vBgView == null) {
                break missingId;
            }
            id = R.id.v_bg_blue;
            View vBgBlueView = rootView.findViewById(id);
            if (vBgBlueView == null) {
                break missingId;
            }

            // Checked last, so a missing bottom_tab_line is reported only when every earlier id
            // was present.
            id = R.id.bottom_tab_line;
            View bottomTabLine = rootView.findViewById(id);
            if (bottomTabLine == null) {
              break missingId;
            }

            // The root is cast to FrameLayout without a check; a different root type throws
            // ClassCastException here after all lookups passed.
            return new MainBinding((FrameLayout) rootView, contentContainer, addLayout, tab0Layout,
                    tab1Layout, tab2Layout, tab3Layout, tipLayout, addImage, addVideoImage,
                    ivBgView, hotImage, noticeNewImage, publishAddBlackLayout, publishAddWhiteLayout,
                    tipImage, bottomNavLayout, publishDraftLayout, draftCountText, pubTitleText,
                    tab0Text, tab1Text, tab2Text, tab3Text, tipText, vBgView, vBgBlueView, bottomTabLine);
        }
        // Only reached through a break; getResourceName turns the id that failed into its
        // package-qualified name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
