/*
 * Holds the views of the main screen layout: a FrameLayout root with a tab indicator, a search
 * icon, a nav row, a status bar, a tab container, a cover view and a custom ViewPager. inflate
 * creates the layout and hands its root to bind. bind takes the container from the root itself and
 * finds each other view by id, throwing if any is missing. After construction, callers reach the
 * views through the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.obrevan.jiazhiquan.widget.MainFragmentViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * container refers to the same view as rootView, so getRoot() and container are interchangeable.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout navLayout;

  @NonNull
  public final StatusBarLayout statusBar;

  @NonNull
  public final FrameLayout tabLayoutContainer;

  @NonNull
  public final View tabCover;

  @NonNull
  public final MainFragmentViewPager viewPager;

  /**
   * Parameter names differ from the fields: llNav is stored as navLayout, and vTabCover as
   * tabCover.
   */
  private FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull MagicIndicator indicator, @NonNull ImageView ivSearch, @NonNull LinearLayout llNav,
      @NonNull StatusBarLayout statusBar, @NonNull FrameLayout tabLayoutContainer,
      @NonNull View vTabCover, @NonNull MainFragmentViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.indicator = indicator;
    this.ivSearch = ivSearch;
    this.navLayout = llNav;
    this.statusBar = statusBar;
    this.tabLayoutContainer = tabLayoutContainer;
    this.tabCover = vTabCover;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the FrameLayout root. bind needs that root, since it uses
    // it directly as the container.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done for the container: the root is cast and used as is. This cast comes
      // before any lookup, so a root that is not a FrameLayout throws ClassCastException before
      // any id is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      // This view is found under ll_nav and later stored in the navLayout field.
      id = R.id.ll_nav;
      LinearLayout llNav = rootView.findViewById(id);
      if (llNav == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tab_layout_container;
      FrameLayout tabLayoutContainer = rootView.findViewById(id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      // The cover is kept as a plain View, so only View methods are available on tabCover without
      // a cast.
      id = R.id.v_tab_cover;
      View vTabCover = rootView.findViewById(id);
      if (vTabCover == null) {
        break missingId;
      }

      id = R.id.view_pager;
      MainFragmentViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once through container, so both fields
      // point to the same object.
      return new FragmentMainBinding((FrameLayout) rootView, container, indicator, ivSearch, llNav,
          statusBar, tabLayoutContainer, vTabCover, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
