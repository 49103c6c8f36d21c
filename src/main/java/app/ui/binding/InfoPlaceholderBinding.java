/*
 * Wraps the adapter_main_list_item_info_placeholder layout, whose root is a LinearLayout with a
 * single required child, tvInfoMore. inflate creates the views and bind checks for that one id, so
 * a missing-view exception from bind can only name tv_info_more.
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

public final class InfoPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInfoMore;

  private InfoPlaceholderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInfoMore) {
    this.rootView = rootView;
    this.tvInfoMore = tvInfoMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attach false lets the parent's type shape the root's layout
    // params without adding the root yet.
    View root = inflater.inflate(R.layout.adapter_main_list_item_info_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoPlaceholderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_info_more;
      TextView tvInfoMore = rootView.findViewById(id);
      if (tvInfoMore == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means binding a view with any other top-level type throws
      // ClassCastException.
      return new InfoPlaceholderBinding((LinearLayout) rootView, tvInfoMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
