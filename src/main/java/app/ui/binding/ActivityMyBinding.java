/*
 * Holds typed references to the views of the activity_my_activity layout: a LinearLayout root with
 * a nested head section, an indicator, a tab container and a ViewPager. Either inflate overload
 * builds the view tree and passes it to bind. bind looks up each required child by id in a fixed
 * order and builds the binding only when all of them are found. A missing child raises a
 * NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obrevan.jiazhiquan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final FrameLayout tabLayoutContainer;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
      @NonNull MagicIndicator indicator, @NonNull FrameLayout tabLayoutContainer,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.head = head;
    this.indicator = indicator;
    this.tabLayoutContainer = tabLayoutContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent can still shape the root's layout
    // parameters, then attaches by hand only on request; passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_my_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.head;
      // findViewById searches the whole subtree under rootView, so a child counts as found at any
      // depth.
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // The head child is handed to HeadBinding.bind before the later ids are checked, so any
      // exception thrown there escapes this method first.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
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

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // fails with ClassCastException instead of the missing-view error.
      return new ActivityMyBinding((LinearLayout) rootView, binding_head, indicator,
          tabLayoutContainer, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
