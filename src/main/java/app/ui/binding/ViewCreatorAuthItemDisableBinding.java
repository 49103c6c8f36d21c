/*
 * Wraps the view_creator_auth_item_disable layout, exposing only its LinearLayout root and no
 * child views. bind does no id lookups, so its only failure paths are a null rootView and a root
 * of another class. The inflate overloads create the tree and pass it to bind.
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

public final class ViewCreatorAuthItemDisableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private ViewCreatorAuthItemDisableBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewCreatorAuthItemDisableBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null rootView would yield a binding
    // whose root is null. Here it fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new ViewCreatorAuthItemDisableBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ViewCreatorAuthItemDisableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreatorAuthItemDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is bound. Attaching requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_creator_auth_item_disable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
