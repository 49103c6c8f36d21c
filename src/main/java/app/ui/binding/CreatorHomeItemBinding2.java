/*
 * Wraps the view_creator_home_item_3 layout, holding a tab FrameLayout, a MagicIndicator, two
 * TextViews and a ContentViewPager next to the root LinearLayout. inflate creates the tree and
 * delegates to bind. bind resolves each child by ID, passes all five to the private constructor,
 * and throws if any is missing. The fields are final and set once, so a binding always refers to
 * the views of the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.widget.ContentViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CreatorHomeItemBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTab;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ContentViewPager viewPager;

  private CreatorHomeItemBinding2(@NonNull LinearLayout rootView, @NonNull FrameLayout flTab,
      @NonNull MagicIndicator indicator, @NonNull TextView tvMore, @NonNull TextView tvTitle,
      @NonNull ContentViewPager viewPager) {
    this.rootView = rootView;
    this.flTab = flTab;
    this.indicator = indicator;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorHomeItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorHomeItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and parent only supplies layout params; addView attaches it
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_creator_home_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorHomeItemBinding2 bind(@NonNull View rootView) {
    int id;
    // The five lookups run in the order fl_tab, indicator, tv_more, tv_title, viewPager. Any null
    // result breaks here with id set to that ID, and getResourceName turns it into a readable name
    // for the exception message.
    missingId: {
      id = R.id.fl_tab;
      FrameLayout flTab = rootView.findViewById(id);
      if (flTab == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // findViewById casts its result to the declared type, so a view with this ID of another
      // class fails with ClassCastException, not through the missing-ID path.
      ContentViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new CreatorHomeItemBinding2((LinearLayout) rootView, flTab, indicator, tvMore, tvTitle,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
