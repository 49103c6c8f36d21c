/*
 * Inflates or wraps the checkbox item layout and exposes its image and title views as final
 * fields. Both inflate overloads end in bind, which looks up each required child by id and throws
 * a NullPointerException naming the first one it cannot find, so a returned binding never holds a
 * null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class CheckboxItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final TextView tvTitle;

  private CheckboxItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheckbox,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCheckbox = ivCheckbox;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and attaching is done by
    // hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_component_checkbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If iv_checkbox is found but tv_title is not, id still holds R.id.tv_title at the break, so
    // the message names that view.
    missingId: {
      id = R.id.iv_checkbox;
      ImageView ivCheckbox = rootView.findViewById(id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or this cast throws ClassCastException.
      return new CheckboxItemBinding((LinearLayout) rootView, ivCheckbox, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
