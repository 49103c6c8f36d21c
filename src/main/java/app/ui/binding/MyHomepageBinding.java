/*
 * Gathers the 22 child views of the user homepage layout activity_my_homepage under a
 * RelativeLayout root. These are an AppBarLayout, a CollapsingToolbarLayout, a Toolbar and a
 * status bar, and head image, name, profile and title texts. They also include follow, followed
 * and blacked texts, fans, join date, label and release-note sections, a back frame, a more icon,
 * a SmartRefreshLayout and a RecyclerView. inflate creates the tree and calls bind, which looks up
 * every child by ID in the order of their ID names, a to z, and then builds the holder. The first
 * child not found stops bind with a NullPointerException naming its ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MyHomepageBinding implements ViewBinding {
  /**
   * The root view; unlike the other fields it is private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final FrameLayout layoutBack;

  @NonNull
  public final LinearLayout layoutFansNumber;

  @NonNull
  public final LinearLayout layoutJoinDate;

  @NonNull
  public final LinearLayout layoutLabel;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout layoutReleaseNote;

  /**
   * The AndroidX appcompat Toolbar, not the platform one; the cast in bind requires the view under
   * layout_toolbar to be of this class.
   */
  @NonNull
  public final Toolbar layoutToolbar;

  @NonNull
  public final RecyclerView rvList;

  /**
   * StatusBarLayout is the app's own view class; the lookup casts to it, so a different view type
   * under status_bar throws ClassCastException.
   */
  @NonNull
  public final StatusBarLayout statusBar;

  @NonNull
  public final TextView tvBlacked;

  @NonNull
  public final TextView tvFansNumber;

  /**
   * Bound to tv_follow, while tvFollowed comes from tv_followed; both IDs must be present for bind
   * to succeed.
   */
  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowed;

  @NonNull
  public final TextView tvJoinDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvReleaseNote;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: instances come only from bind, which has already checked that all 23 references are
   * non-null.
   */
  private MyHomepageBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RoundedImageView ivHead,
      @NonNull ImageView ivMore, @NonNull FrameLayout layoutBack,
      @NonNull LinearLayout layoutFansNumber, @NonNull LinearLayout layoutJoinDate,
      @NonNull LinearLayout layoutLabel, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull LinearLayout layoutReleaseNote, @NonNull Toolbar layoutToolbar,
      @NonNull RecyclerView rvList, @NonNull StatusBarLayout statusBar,
      @NonNull TextView tvBlacked, @NonNull TextView tvFansNumber, @NonNull TextView tvFollow,
      @NonNull TextView tvFollowed, @NonNull TextView tvJoinDate, @NonNull TextView tvName,
      @NonNull TextView tvProfile, @NonNull TextView tvReleaseNote, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.ivHead = ivHead;
    this.ivMore = ivMore;
    this.layoutBack = layoutBack;
    this.layoutFansNumber = layoutFansNumber;
    this.layoutJoinDate = layoutJoinDate;
    this.layoutLabel = layoutLabel;
    this.layoutRefresh = layoutRefresh;
    this.layoutReleaseNote = layoutReleaseNote;
    this.layoutToolbar = layoutToolbar;
    this.rvList = rvList;
    this.statusBar = statusBar;
    this.tvBlacked = tvBlacked;
    this.tvFansNumber = tvFansNumber;
    this.tvFollow = tvFollow;
    this.tvFollowed = tvFollowed;
    this.tvJoinDate = tvJoinDate;
    this.tvName = tvName;
    this.tvProfile = tvProfile;
    this.tvReleaseNote = tvReleaseNote;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order matters only for the error. With both iv_more and tv_title absent, the message
   * names iv_more, because it is tried first.
   */
  @NonNull
  public static MyHomepageBinding bind(@NonNull View view) {
    int id;
    // Each found child is held in a local until the end, and the binding is built only after all
    // 22 lookups succeed, so a failure returns nothing partly bound.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) view.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }
      id = R.id.iv_head;
      RoundedImageView ivHead = (RoundedImageView) view.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }
      id = R.id.iv_more;
      ImageView ivMore = (ImageView) view.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }
      id = R.id.layout_back;
      FrameLayout layoutBack = (FrameLayout) view.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }
      id = R.id.layout_fans_number;
      LinearLayout layoutFansNumber = (LinearLayout) view.findViewById(id);
      if (layoutFansNumber == null) {
        break missingId;
      }
      id = R.id.layout_join_date;
      LinearLayout layoutJoinDate = (LinearLayout) view.findViewById(id);
      if (layoutJoinDate == null) {
        break missingId;
      }
      id = R.id.layout_label;
      LinearLayout layoutLabel = (LinearLayout) view.findViewById(id);
      if (layoutLabel == null) {
        break missingId;
      }
      id = R.id.layout_refresh;
      // The refresh layout and rvList are looked up independently from the root; bind does not
      // check how they are nested.
      SmartRefreshLayout layoutRefresh = (SmartRefreshLayout) view.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }
      id = R.id.layout_release_note;
      LinearLayout layoutReleaseNote = (LinearLayout) view.findViewById(id);
      if (layoutReleaseNote == null) {
        break missingId;
      }
      id = R.id.layout_toolbar;
      Toolbar layoutToolbar = (Toolbar) view.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) view.findViewById(id);
      if (rvList == null) {
        break missingId;
      }
      id = R.id.status_bar;
      StatusBarLayout statusBar = (StatusBarLayout) view.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }
      id = R.id.tv_blacked;
      TextView tvBlacked = (TextView) view.findViewById(id);
      if (tvBlacked == null) {
        break missingId;
      }
      id = R.id.tv_fans_number;
      TextView tvFansNumber = (TextView) view.findViewById(id);
      if (tvFansNumber == null) {
        break missingId;
      }
      id = R.id.tv_follow;
      TextView tvFollow = (TextView) view.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }
      id = R.id.tv_followed;
      TextView tvFollowed = (TextView) view.findViewById(id);
      if (tvFollowed == null) {
        break missingId;
      }
      id = R.id.tv_join_date;
      TextView tvJoinDate = (TextView) view.findViewById(id);
      if (tvJoinDate == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = (TextView) view.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_profile;
      TextView tvProfile = (TextView) view.findViewById(id);
      if (tvProfile == null) {
        break missingId;
      }
      id = R.id.tv_release_note;
      TextView tvReleaseNote = (TextView) view.findViewById(id);
      if (tvReleaseNote == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = (TextView) view.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      // The cast to RelativeLayout happens only here, after every child is found, so a wrong root
      // type throws ClassCastException rather than the missing-ID error.
      return new MyHomepageBinding((RelativeLayout) view, appbar, collapsingToolbar, ivHead, ivMore,
          layoutBack, layoutFansNumber, layoutJoinDate, layoutLabel, layoutRefresh,
          layoutReleaseNote, layoutToolbar, rvList, statusBar, tvBlacked, tvFansNumber, tvFollow,
          tvFollowed, tvJoinDate, tvName, tvProfile, tvReleaseNote, tvTitle);
    }
    // id holds the ID of the failed lookup; getResourceName turns it into the full resource name
    // for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MyHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflater uses it only for layout params. The root is added by addView
    // when attachToParent is true, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
