/*
 * Binds a layout of a head section above a TabLayout and a ViewPager2 to typed fields. The head
 * section is exposed as a nested HeadBinding rather than as a raw view. Inflation goes through
 * bind, which resolves the three ids in order and throws on the first absent one.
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
import com.google.android.material.tabs.TabLayout;

public final class HeadTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding built from the view with id head, not the view itself, so callers reach
   * the head's children through it.
   */
  @NonNull
  public final HeadBinding head;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private HeadTabBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.head = head;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater receives the parent only so it can create layout params; attaching is done
    // below so that bind gets the new root, not the parent.
    View root = inflater.inflate(R.layout.view_head_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id naming the view that failed, and control moves to the
    // error code below.
    missingId: {
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // The nested binding is built right after the head view is found and before tab_layout is
      // checked, so it is created from the head view alone.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new HeadTabBinding((LinearLayout) rootView, binding_head, tabLayout, viewPager);
    }
    // The exception message carries the resource name of the first missing id, which is easier to
    // match against the layout file than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
