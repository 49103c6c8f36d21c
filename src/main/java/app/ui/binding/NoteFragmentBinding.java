/*
 * Binds a note screen layout to typed fields: a search icon, a status bar view, a scrolling column
 * tab strip inside a container, and a ViewPager. Both inflate overloads finish in bind, which also
 * accepts an already inflated view. bind resolves five children in a fixed order and throws on the
 * first missing one. The root must be a RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.obrevan.jiazhiquan.widget.ScrollColumnView;

public final class NoteFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final StatusBarLayout statusBar;

  /**
   * Despite its name, this field is the app's ScrollColumnView, found under id tab_layout, not a
   * TabLayout.
   */
  @NonNull
  public final ScrollColumnView tabLayout;

  @NonNull
  public final FrameLayout tabLayoutContainer;

  /**
   * Uses the ViewPager class from the androidx.viewpager package, which is set up with a
   * PagerAdapter, unlike ViewPager2.
   */
  @NonNull
  public final ViewPager viewPager;

  private NoteFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSearch,
      @NonNull StatusBarLayout statusBar, @NonNull ScrollColumnView tabLayout,
      @NonNull FrameLayout tabLayoutContainer, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params until the
    // root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below because inflating with attachToRoot true would return
    // the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_note2, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves this block with id holding the failed lookup, so later views are never
    // searched and only the first missing one is reported.
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ScrollColumnView tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_container;
      FrameLayout tabLayoutContainer = rootView.findViewById(id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All five children are non-null at this point; the cast requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new NoteFragmentBinding((RelativeLayout) rootView, ivSearch, statusBar, tabLayout,
          tabLayoutContainer, viewPager);
    }
    // The numeric id is converted to its resource name, for example one ending in id/status_bar,
    // before being placed in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
