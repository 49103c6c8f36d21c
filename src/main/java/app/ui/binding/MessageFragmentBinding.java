/*
 * Exposes the fragment_message layout through typed fields. Under a LinearLayout root these are a
 * layoutMarkRead container, a StatusBarLayout, a TabLayout with its LinearLayout container, and a
 * ViewPager2. Either inflate overload ends in bind, which checks five ids in a fixed order. It
 * returns a holder only when every id resolves. After construction the holder only offers field
 * access and does no further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class MessageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under layout_mark_read must be a LinearLayout. findViewById assigns to this declared
   * type, so a different widget type throws ClassCastException during bind.
   */
  @NonNull
  public final LinearLayout layoutMarkRead;

  @NonNull
  public final StatusBarLayout statusBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tabLayoutContainer;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so every instance comes from bind, after each argument has been checked non-null.
   */
  private MessageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutMarkRead, @NonNull StatusBarLayout statusBar,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout tabLayoutContainer,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.layoutMarkRead = layoutMarkRead;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when the caller asked to attach. With true the inflater
    // would return the parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so a layout missing both this id and a later one reports layout_mark_read.
      id = R.id.layout_mark_read;
      LinearLayout layoutMarkRead = rootView.findViewById(id);
      if (layoutMarkRead == null) {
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

      return new MessageFragmentBinding((LinearLayout) rootView, layoutMarkRead, statusBar,
          tabLayout, tabLayoutContainer, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
