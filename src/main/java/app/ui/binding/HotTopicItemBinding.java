/*
 * Gives typed access to a layout holding an HSVAtViewPage2, a LinearLayout and a text view under a
 * LinearLayout root. bind looks up those three children by id in that order and returns an
 * instance that never changes, or throws for the first one missing. Both inflate overloads build
 * the tree and end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.widget.HSVAtViewPage2;

public final class HotTopicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HSVAtViewPage2 hsv;

  @NonNull
  public final LinearLayout llHotTopic;

  @NonNull
  public final TextView tvMore;

  /**
   * Private constructor; instances come only from bind, after every view has been checked as
   * non-null.
   */
  private HotTopicItemBinding(@NonNull LinearLayout rootView, @NonNull HSVAtViewPage2 hsv,
      @NonNull LinearLayout llHotTopic, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.hsv = hsv;
    this.llHotTopic = llHotTopic;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is left standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, yet the inflater itself never attaches the
    // view.
    View root = inflater.inflate(R.layout.adapter_item_hot_topic, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotTopicItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.hsv;
      HSVAtViewPage2 hsv = rootView.findViewById(id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.ll_hot_topic;
      LinearLayout llHotTopic = rootView.findViewById(id);
      if (llHotTopic == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups passed, so a wrong root type
      // shows up as ClassCastException rather than as the missing-view error.
      return new HotTopicItemBinding((LinearLayout) rootView, hsv, llHotTopic, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
