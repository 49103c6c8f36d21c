/*
 * Binds the view_empty_net_disable_video layout. Its LinearLayout root is exposed both through
 * getRoot and as the container field, alongside a retry TextView. Only tv_retry is searched for by
 * id; if it is absent, bind throws with that id's resource name.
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

public final class EmptyNetDisableVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView retry;

  private EmptyNetDisableVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView retry) {
    this.rootView = rootView;
    this.container = container;
    this.retry = retry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyNetDisableVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyNetDisableVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the inflated view is returned; when attachToParent is true the
    // view is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_empty_net_disable_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyNetDisableVideoBinding bind(@NonNull View rootView) {
    // The root view doubles as the container.
    LinearLayout container = (LinearLayout) rootView;

    // container comes from the root without any id lookup, so a root that is not a LinearLayout
    // fails with ClassCastException before any id is checked.
    int id;
    missingId: {
      id = R.id.tv_retry;
      TextView retry = (TextView) rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      // container and the root argument are the same object, so getRoot() and container refer to
      // one view in every instance.
      return new EmptyNetDisableVideoBinding((LinearLayout) rootView, container, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
