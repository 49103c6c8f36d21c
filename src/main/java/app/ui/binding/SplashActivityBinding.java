/*
 * Wraps the RelativeLayout root of activity_splash and exposes the same object again as layout.
 * bind checks only for null and casts, and looks up no child ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * This is the same instance as root, taken by casting rootView.
   */
  @NonNull
  public final RelativeLayout layout;

  private SplashActivityBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout layout) {
    this.root = root;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a RelativeLayout, this cast throws ClassCastException.
    RelativeLayout layout = (RelativeLayout) rootView;

    return new SplashActivityBinding((RelativeLayout) rootView, layout);
  }
}
