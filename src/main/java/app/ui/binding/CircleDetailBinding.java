/*
 * Ties the circle-detail layout to typed references, so callers reach its twenty-four child views
 * without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate methods or hands an already-inflated root to bind. Both routes end in bind, which looks
 * up every required view. It throws a NullPointerException naming the first missing id, or else
 * passes all views to the private constructor. Every field is final, so the object keeps the views
 * it found at bind time.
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

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.SkeletonView;
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CircleDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to RelativeLayout, so the
   * layout's top-level element must be a RelativeLayout or a subclass of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordLayout;

  @NonNull
  public final FrameLayout flCollect;

  @NonNull
  public final LinearLayout flNav;

  @NonNull
  public final FrameLayout flTip;

  @NonNull
  public final ImageView ivArch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final Toolbar layoutToolbar;

  @NonNull
  public final LinearLayout llTopicInfo;

  @NonNull
  public final LinearLayout llTopicInfoPlaceholder;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SkeletonView skeletonView;

  @NonNull
  public final StatusBarLayout statusBar;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTopicDes;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvTopicNameNav;

  @NonNull
  public final TextView tvTopicTip;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor stores them without checking them again.
   */
  private CircleDetailBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordLayout, @NonNull FrameLayout flCollect,
      @NonNull LinearLayout flNav, @NonNull FrameLayout flTip, @NonNull ImageView ivArch,
      @NonNull ImageView ivBack, @NonNull RoundedImageView ivHead, @NonNull ImageView ivPublish,
      @NonNull ImageView ivShare, @NonNull ImageView ivTip, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull Toolbar layoutToolbar, @NonNull LinearLayout llTopicInfo,
      @NonNull LinearLayout llTopicInfoPlaceholder, @NonNull RecyclerView rvList,
      @NonNull SkeletonView skeletonView, @NonNull StatusBarLayout statusBar,
      @NonNull TextView tvCollect, @NonNull TextView tvTip, @NonNull TextView tvTopicDes,
      @NonNull TextView tvTopicName, @NonNull TextView tvTopicNameNav, @NonNull TextView tvTopicTip) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordLayout = coordLayout;
    this.flCollect = flCollect;
    this.flNav = flNav;
    this.flTip = flTip;
    this.ivArch = ivArch;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.ivPublish = ivPublish;
    this.ivShare = ivShare;
    this.ivTip = ivTip;
    this.layoutRefresh = layoutRefresh;
    this.layoutToolbar = layoutToolbar;
    this.llTopicInfo = llTopicInfo;
    this.llTopicInfoPlaceholder = llTopicInfoPlaceholder;
    this.rvList = rvList;
    this.skeletonView = skeletonView;
    this.statusBar = statusBar;
    this.tvCollect = tvCollect;
    this.tvTip = tvTip;
    this.tvTopicDes = tvTopicDes;
    this.tvTopicName = tvTopicName;
    this.tvTopicNameNav = tvTopicNameNav;
    this.tvTopicTip = tvTopicTip;
  }

  /**
   * Returns the same root that bind received, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching; the null parent is never
   * dereferenced because attachToParent is false.
   */
  @NonNull
  public static CircleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout parameters for the root;
    // attaching is done afterwards with addView, never by the inflater.
    View root = inflater.inflate(R.layout.activity_circle_detail, parent, false);
    // When attachToParent is true the parent must not be null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Works on any root, whether it was inflated here or elsewhere; findViewById searches the root
   * and all its descendants, so the views may sit at any depth.
   */
  @NonNull
  public static CircleDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup stores its id before searching, so when a check breaks out of the block, id
    // holds exactly the view that failed. The checks run in a fixed order: if both fl_tip and
    // iv_back are missing, the message names fl_tip because it is checked first.
    missingId: {
      id = R.id.appbar;
      // A view that is found under the right id but is of another class makes this cast throw
      // ClassCastException, and the missing-id message is never reached.
      AppBarLayout appbar = (AppBarLayout) rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.coordLayout;
      CoordinatorLayout coordLayout = (CoordinatorLayout) rootView.findViewById(id);
      if (coordLayout == null) {
        break missingId;
      }

      id = R.id.fl_collect;
      FrameLayout flCollect = (FrameLayout) rootView.findViewById(id);
      if (flCollect == null) {
        break missingId;
      }

      id = R.id.fl_nav;
      LinearLayout flNav = (LinearLayout) rootView.findViewById(id);
      if (flNav == null) {
        break missingId;
      }

      id = R.id.fl_tip;
      FrameLayout flTip = (FrameLayout) rootView.findViewById(id);
      if (flTip == null) {
        break missingId;
      }

      id = R.id.iv_arch;
      ImageView ivArch = (ImageView) rootView.findViewById(id);
      if (ivArch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // The head image must be a RoundedImageView, not just any ImageView, or the cast fails.
      RoundedImageView ivHead = (RoundedImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_publish;
      ImageView ivPublish = (ImageView) rootView.findViewById(id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = (ImageView) rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      Toolbar layoutToolbar = (Toolbar) rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.ll_topic_info;
      LinearLayout llTopicInfo = (LinearLayout) rootView.findViewById(id);
      if (llTopicInfo == null) {
        break missingId;
      }

      id = R.id.ll_topic_info_placeholder;
      LinearLayout llTopicInfoPlaceholder = (LinearLayout) rootView.findViewById(id);
      if (llTopicInfoPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.skeletonView;
      SkeletonView skeletonView = (SkeletonView) rootView.findViewById(id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarLayout statusBar = (StatusBarLayout) rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = (TextView) rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_topic_des;
      TextView tvTopicDes = (TextView) rootView.findViewById(id);
      if (tvTopicDes == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = (TextView) rootView.findViewById(id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.tv_topic_name_nav;
      TextView tvTopicNameNav = (TextView) rootView.findViewById(id);
      if (tvTopicNameNav == null) {
        break missingId;
      }

      id = R.id.tv_topic_tip;
      TextView tvTopicTip = (TextView) rootView.findViewById(id);
      if (tvTopicTip == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed; the root is cast to RelativeLayout
      // last, so a root of the wrong type fails only after every child was found.
      return new CircleDetailBinding((RelativeLayout) rootView, appbar, coordLayout, flCollect,
          flNav, flTip, ivArch, ivBack, ivHead, ivPublish, ivShare, ivTip, layoutRefresh,
          layoutToolbar, llTopicInfo, llTopicInfoPlaceholder, rvList, skeletonView, statusBar,
          tvCollect, tvTip, tvTopicDes, tvTopicName, tvTopicNameNav, tvTopicTip);
    }
    // Turns the numeric id into its full resource name, in the platform's package:type/entry form,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so code that handles
    // a missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
