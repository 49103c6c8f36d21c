/*
 * Wraps the view_component_checkbox layout under a LinearLayout root. It gives direct access to
 * the title and description TextViews and to llItems, a LinearLayout container. Callers either
 * inflate through one of the two factory methods or pass an existing view to bind. Either way,
 * bind checks that all three children exist before any holder is made.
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

public final class CheckboxComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view behind ll_items must be one. findViewById returns the
   * declared type, and a mismatch throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  private CheckboxComponentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItems,
      @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llItems = llItems;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root element's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_component_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_items;
      LinearLayout llItems = rootView.findViewById(id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast too, so bind only accepts a view whose top level is a
      // LinearLayout.
      return new CheckboxComponentBinding((LinearLayout) rootView, llItems, tvDes, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
