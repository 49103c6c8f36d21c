/*
 * Wraps the root LinearLayout of view_creator_stastics_list_item and exposes no children. bind
 * only checks for null and casts the root, so any view of the right type binds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class CreatorStatisticsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private CreatorStatisticsListItemBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CreatorStatisticsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorStatisticsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name is used exactly as the resource declares it.
    View root = inflater.inflate(R.layout.view_creator_stastics_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorStatisticsListItemBinding bind(@NonNull View rootView) {
    // An explicit guard despite @NonNull, so a null root fails here with the message "rootView"
    // and not later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new CreatorStatisticsListItemBinding((LinearLayout) rootView);
  }
}
