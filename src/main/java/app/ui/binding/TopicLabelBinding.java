/*
 * Binds a topic label layout made of a RelativeLayout root holding one TextView. Both inflate
 * paths hand the root to bind, which finds that text by ID and throws a NullPointerException with
 * its resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class TopicLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLabel;

  private TopicLabelBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the addView below attaches only on request and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_topic_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicLabelBinding bind(@NonNull View rootView) {
    TextView tvLabel = (TextView) rootView.findViewById(R.id.tv_label);
    if (tvLabel == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_label);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after the
    // label was found.
    return new TopicLabelBinding((RelativeLayout) rootView, tvLabel);
  }
}
