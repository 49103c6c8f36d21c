/*
 * Binds the view_empty_creator_home_item4 layout, whose LinearLayout root must contain one
 * required TextView with the id tv_publish. inflate hands the inflated root to bind. bind looks
 * that view up and throws a NullPointerException naming the id when it is absent, or else builds
 * the binding.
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

public final class EmptyCreatorHomeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPublish;

  private EmptyCreatorHomeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPublish) {
    this.rootView = rootView;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyCreatorHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyCreatorHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching, if requested, happens after inflation
    // through addView, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.view_empty_creator_home_item4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyCreatorHomeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // With a single lookup the labeled block comes down to one check, but id still carries
    // tv_publish to the message code after the block.
    missingId: {
      id = R.id.tv_publish;
      TextView tvPublish = (TextView) rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the TextView is found.
      return new EmptyCreatorHomeItemBinding((LinearLayout) rootView, tvPublish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
