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
 * A view binding for the resource {@code R.layout.fragment_info}.
 *
 * <p>The application may use instances of this class in place of {@code findViewById}.
 */
public final class InfoFragmentBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * A view reference corresponding to the view with the ID {@code anll}.
   */
  @NonNull
  public final AutoNewLineLayout autoNewLineLayout;

  /**
   * A view reference corresponding to the view with the ID {@code appbar}.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * A view reference corresponding to the view with the ID {@code banner}.
   */
  @NonNull
  public final Banner banner;

  /**
   * A view reference corresponding to the view with the ID {@code coordLayout}.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * A view reference corresponding to the view with the ID {@code fl_banner}.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * A view reference corresponding to the view with the ID {@code iv_arch}.
   */
  @NonNull
  public final ImageView archImage;

  /**
   * A view reference corresponding to the view with the ID {@code layout_refresh}.
   */
  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  /**
   * A view reference corresponding to the view with the ID {@code ll_arch}.
   */
  @NonNull
  public final LinearLayout archLayout;

  /**
   * A view reference corresponding to the view with the ID {@code ll_dot}.
   */
  @NonNull
  public final LinearLayout dotLayout;

  /**
   * A view reference corresponding to the view with the ID {@code rv_list}.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * A view reference corresponding to the view with the ID {@code tv_title}.
   */
  @NonNull
  public final TextView title;

  /**
   * A view reference corresponding to the view with the ID {@code tv_update_tip}.
   */
  @NonNull
  public final TextView updateTip;

  /**
   * Every argument has passed the null check in bind, so callers can use each field directly.
   */
  private InfoFragmentBinding(@NonNull FrameLayout root, @NonNull AutoNewLineLayout autoNewLineLayout,
      @NonNull AppBarLayout appBar, @NonNull Banner banner,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout bannerContainer,
      @NonNull ImageView archImage, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull LinearLayout archLayout, @NonNull LinearLayout dotLayout,
      @NonNull RecyclerView list, @NonNull TextView title, @NonNull TextView updateTip) {
    this.root = root;
    this.autoNewLineLayout = autoNewLineLayout;
    this.appBar = appBar;
    this.banner = banner;
    this.coordinatorLayout = coordinatorLayout;
    this.bannerContainer = bannerContainer;
    this.archImage = archImage;
    this.layoutRefresh = layoutRefresh;
    this.archLayout = archLayout;
    this.dotLayout = dotLayout;
    this.list = list;
    this.title = title;
    this.updateTip = updateTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates a new instance of {@link InfoFragmentBinding} by inflating {@code R.layout.fragment_info}.
   *
   * @param inflater the layout inflater
   * @return an instance of this binding class
   */
  @NonNull
  public static InfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link InfoFragmentBinding} by inflating {@code R.layout.fragment_info}.
   *
   * @param inflater the layout inflater
   * @param parent   On optional parent to be used as the parent for the inflated view
   * @param attachToParent whether to attach the inflated view to parent or not
   * @return an instance of this binding class
   */
  @NonNull
  public static InfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the returned view, which bind needs as
    // the root; attaching is done by hand just below.
    View view = inflater.inflate(R.layout.fragment_info, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code View} to a {@link InfoFragmentBinding} class.
   *
   * @param rootView the root view of the inflated layout
   * @return an instance of this binding class
   */
  @NonNull
  public static InfoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The views are looked up in field order, and id is updated before each lookup, so the first
    // absent view is the one reported.
    missingId: {
      id = R.id.anll;
      AutoNewLineLayout autoNewLineLayout = rootView.findViewById(R.id.anll);
      if (autoNewLineLayout == null) {
        break missingId;
      }

      // The lookup searches the whole subtree under rootView, so the view may sit at any depth
      // below the root.
      id = R.id.appbar;
      AppBarLayout appBar = rootView.findViewById(R.id.appbar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = rootView.findViewById(R.id.banner);
      if (banner == null) {
        break missingId;
      }

      id = R.id.coordLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(R.id.coordLayout);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      FrameLayout bannerContainer = rootView.findViewById(R.id.fl_banner);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.iv_arch;
      ImageView archImage = rootView.findViewById(R.id.iv_arch);
      if (archImage == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(R.id.layout_refresh);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_arch;
      LinearLayout archLayout = rootView.findViewById(R.id.ll_arch);
      if (archLayout == null) {
        break missingId;
      }

      id = R.id.ll_dot;
      LinearLayout dotLayout = rootView.findViewById(R.id.ll_dot);
      if (dotLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView list = rootView.findViewById(R.id.rv_list);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_update_tip;
      TextView updateTip = rootView.findViewById(R.id.tv_update_tip);
      if (updateTip == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException at this
      // cast.
      return new InfoFragmentBinding((FrameLayout) rootView, autoNewLineLayout, appBar, banner,
          coordinatorLayout, bannerContainer, archImage, layoutRefresh, archLayout, dotLayout, list,
          title, updateTip);
    }
    // The ID is turned into its resource name only on failure, so the normal path pays no lookup
    // cost.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing on the first missing view means a layout with several missing IDs reports only one
    // at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
