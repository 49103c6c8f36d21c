/*
 * Holds typed references to the views of the activity_info layout, including a nested binding for
 * an included header. bind looks up thirteen ids in a fixed order, stopping at the first missing
 * one and throwing with its resource name. The view found under R.id.head is passed to
 * HeadBinding.bind, and the result is stored in place of the raw view. Both inflate overloads
 * build the tree and funnel it into bind, so every route to an instance goes through the same
 * checks.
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

public final class InfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.anll.
   */
  @NonNull
  public final AutoNewLineLayout autoNewLine;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout bannerLayout;

  /**
   * A binding object, not a view: it is built by HeadBinding.bind from the view with id head.
   */
  @NonNull
  public final HeadBinding head;

  @NonNull
  public final ImageView archImage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout archLayout;

  @NonNull
  public final LinearLayout dotLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final TextView updateTip;

  private InfoBinding(@NonNull LinearLayout rootView, @NonNull AutoNewLineLayout autoNewLine,
      @NonNull AppBarLayout appBar, @NonNull Banner banner,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout bannerLayout,
      @NonNull HeadBinding head, @NonNull ImageView archImage,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout archLayout,
      @NonNull LinearLayout dotLayout, @NonNull RecyclerView list, @NonNull TextView bannerTitle,
      @NonNull TextView updateTip) {
    this.rootView = rootView;
    this.autoNewLine = autoNewLine;
    this.appBar = appBar;
    this.banner = banner;
    this.coordinatorLayout = coordinatorLayout;
    this.bannerLayout = bannerLayout;
    this.head = head;
    this.archImage = archImage;
    this.refreshLayout = refreshLayout;
    this.archLayout = archLayout;
    this.dotLayout = dotLayout;
    this.list = list;
    this.bannerTitle = bannerTitle;
    this.updateTip = updateTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so that the inflated root, not parent, is returned; when attachToParent
    // is true the view is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that breaking out leaves it naming the view that was not
      // found. For example, if both anll and tv_update_tip are missing, only anll is reported.
      id = R.id.anll;
      AutoNewLineLayout autoNewLine = (AutoNewLineLayout) rootView.findViewById(id);
      if (autoNewLine == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.coordLayout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      FrameLayout bannerLayout = (FrameLayout) rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.head;
      // Looked up as a plain View, because only HeadBinding.bind works with its contents.
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // The header is bound in the middle of the sequence, before iv_arch and the later ids are
      // checked. If HeadBinding.bind throws, that exception propagates from here and the remaining
      // ids are never checked.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.iv_arch;
      ImageView archImage = (ImageView) rootView.findViewById(id);
      if (archImage == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ll_arch;
      LinearLayout archLayout = (LinearLayout) rootView.findViewById(id);
      if (archLayout == null) {
        break missingId;
      }

      id = R.id.ll_dot;
      LinearLayout dotLayout = (LinearLayout) rootView.findViewById(id);
      if (dotLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView bannerTitle = (TextView) rootView.findViewById(id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_tip;
      TextView updateTip = (TextView) rootView.findViewById(id);
      if (updateTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a root of the wrong type is detected only after
      // all thirteen lookups pass.
      return new InfoBinding((LinearLayout) rootView, autoNewLine, appBar, banner,
          coordinatorLayout, bannerLayout, binding_head, archImage, refreshLayout, archLayout,
          dotLayout, list, bannerTitle, updateTip);
    }
    // Reachable only through a break. The numeric id is turned into its resource name so that the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
