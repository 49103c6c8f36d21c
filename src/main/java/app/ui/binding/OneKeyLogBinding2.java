/*
 * Wraps the activity_one_key_log layout without any child references and exposes only its
 * RelativeLayout root.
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

public final class OneKeyLogBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private OneKeyLogBinding2(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneKeyLogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneKeyLogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated root is returned; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_one_key_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneKeyLogBinding2 bind(@NonNull View rootView) {
    // This is the only check in bind, since no child ids are looked up. It rejects a null root
    // with an explicit message even though the parameter is annotated NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new OneKeyLogBinding2((RelativeLayout) rootView);
  }
}
