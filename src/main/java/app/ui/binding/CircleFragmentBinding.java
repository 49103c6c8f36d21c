/*
 * Connects the fragment_circle layout to code. Under a RelativeLayout root it holds a search
 * ImageView, a StatusBarLayout, a TabLayout inside its own LinearLayout container, and a
 * ViewPager2. Construction goes through inflate, which creates the tree, then bind, which looks up
 * the five ids in sequence. bind stops with a NullPointerException naming the first id that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class CircleFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  /**
   * bind only checks that this view is present and of the StatusBarLayout type; it sets nothing on
   * it.
   */
  @NonNull
  public final StatusBarLayout statusBar;

  /**
   * A TabLayout and a ViewPager2 both come back from bind, but nothing here links them to each
   * other.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tabLayoutContainer;

  @NonNull
  public final ViewPager2 viewPager;

  private CircleFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSearch,
      @NonNull StatusBarLayout statusBar, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout tabLayoutContainer, @NonNull ViewPager2 viewPager) {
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
  public static CircleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent is used only for layout params at this point. The root is returned
    // unattached, so bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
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
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_container;
      LinearLayout tabLayoutContainer = rootView.findViewById(id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast assumes the top level of the layout
      // is a RelativeLayout and throws ClassCastException otherwise.
      return new CircleFragmentBinding((RelativeLayout) rootView, ivSearch, statusBar, tabLayout,
          tabLayoutContainer, viewPager);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so the message
    // reads as the XML id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
