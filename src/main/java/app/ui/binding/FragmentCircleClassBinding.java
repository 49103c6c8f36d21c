/*
 * Resolves the views of the fragment_circle_class layout into final fields: a CoordinatorLayout
 * root holding an AppBarLayout, a CollapsingToolbarLayout, a Banner, a TabLayout and a ViewPager2.
 * inflate creates the layout and passes its root to bind. bind looks up each child id in turn and
 * stops at the first that is missing, throwing NullPointerException with that id's resource name;
 * otherwise it casts the root and builds the binding. The class keeps no state beyond these
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

/**
 * ViewBinding for R.layout.fragment_circle_class
 */
public final class FragmentCircleClassBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivSearch;

  /**
   * This is the AndroidX AppCompat Toolbar, as imported, not android.widget.Toolbar; the view with
   * id layout_toolbar must be that class or a subclass.
   */
  @NonNull
  public final Toolbar layoutToolbar;

  @NonNull
  public final StatusBarLayout statusBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tabLayoutContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentCircleClassBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull Banner banner,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView ivSearch,
      @NonNull Toolbar layoutToolbar, @NonNull StatusBarLayout statusBar,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout tabLayoutContainer,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle1, @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.banner = banner;
    this.collapsingToolbar = collapsingToolbar;
    this.ivSearch = ivSearch;
    this.layoutToolbar = layoutToolbar;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCircleClassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params generated from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircleClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the inflater returns it rather than the parent, then
    // added by hand only when asked.
    View root = inflater.inflate(R.layout.fragment_circle_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircleClassBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      // Each findViewById searches the root and its descendants. Its result type is inferred from
      // the local variable, so a view of another class under this id throws ClassCastException at
      // the assignment rather than reaching the null check.
      id = R.id.appbar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      Toolbar layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // StatusBarLayout is a custom view type, so the view under status_bar must be of that class
      // for the inferred cast to pass.
      StatusBarLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_container;
      LinearLayout tabLayoutContainer = rootView.findViewById(id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // This is reached only when all lookups return non-null; the root cast throws
      // ClassCastException if the layout's root is not a CoordinatorLayout.
      return new FragmentCircleClassBinding((CoordinatorLayout) rootView, appBar, banner,
          collapsingToolbar, ivSearch, layoutToolbar, statusBar, tabLayout, tabLayoutContainer,
          tvTitle, tvTitle1, viewPager);
    }
    // getResourceName yields the package:type/entry form, so a missing view_pager gives a message
    // ending in id/view_pager after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
