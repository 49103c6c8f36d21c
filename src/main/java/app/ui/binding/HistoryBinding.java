/*
 * Binds the history screen: a LinearLayout root holding an included header, a MagicIndicator and a
 * ViewPager. Unlike the plain lookups, the head child is wrapped in its own binding by passing the
 * found view to HeadBinding.bind, so the header's inner views are reached through the head field.
 * Lookups go head, indicator, view_pager, and the first missing one produces a
 * NullPointerException naming its id.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class HistoryBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  private HistoryBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
      @NonNull MagicIndicator indicator, @NonNull ViewPager viewPager) {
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
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.head;
      // Typed as View because only its presence is checked here; its children are resolved by the
      // nested binding.
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // Runs before indicator is looked up, so any exception from the nested bind surfaces ahead
      // of a missing indicator or pager.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException.
      return new HistoryBinding((LinearLayout) rootView, binding_head, indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
