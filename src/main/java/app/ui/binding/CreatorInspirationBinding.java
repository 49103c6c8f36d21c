/*
 * Gives typed access to a screen layout made of a nested header, a MagicIndicator and a ViewPager
 * under a LinearLayout root. inflate creates the view tree and passes its root to bind. bind
 * resolves each child by id, wraps the header view in its own HeadBinding, and returns an instance
 * only when all three were found. Otherwise it throws with the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class CreatorInspirationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the header subtree, so header children are reached through head rather
   * than through fields of this class.
   */
  @NonNull
  public final HeadBinding head;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  private CreatorInspirationBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
      @NonNull net.lucode.hackware.magicindicator.MagicIndicator indicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.head = head;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorInspirationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorInspirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent while the
    // returned view stays the screen root.
    View root = inflater.inflate(R.layout.activity_creator_inspiration, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorInspirationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // The header is wrapped right after it is found, before indicator and viewPager are looked
      // up, so this runs even if a later lookup then fails.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.indicator;
      net.lucode.hackware.magicindicator.MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here,
      // after all three lookups succeeded.
      return new CreatorInspirationBinding((LinearLayout) rootView, binding_head, indicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
