/*
 * Binds the view_circle_add layout, whose only required child is the tv_join text view. inflate
 * builds the tree and hands it to bind, which returns the binding or throws naming tv_join when
 * that view is absent.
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

public final class CircleAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvJoin;

  private CircleAddBinding(@NonNull LinearLayout rootView, @NonNull TextView tvJoin) {
    this.rootView = rootView;
    this.tvJoin = tvJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. The root is attached below only if
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.view_circle_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_join;
      TextView tvJoin = (TextView) rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException for any other root class,
      // even though tv_join was found.
      return new CircleAddBinding((LinearLayout) rootView, tvJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
