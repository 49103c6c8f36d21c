/*
 * Wraps the glance history layout, holding its header binding and a ViewPager. inflate builds the
 * view tree and hands it to bind. bind finds the header first and then the pager. A lookup that
 * returns null ends the search and raises a NullPointerException carrying that view's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obrevan.jiazhiquan.R;

public final class ActivityGlanceHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGlanceHistoryBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.head = head;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlanceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlanceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives root the parent's layout params while deferring the
    // add. With attachToParent true and a null parent, the addView call fails.
    View root = inflater.inflate(R.layout.activity_glance_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlanceHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both views are found; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityGlanceHistoryBinding((LinearLayout) rootView, binding_head, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
