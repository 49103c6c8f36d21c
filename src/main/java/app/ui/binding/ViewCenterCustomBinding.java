/*
 * Binds the view_center_custom layout, exposing content, left and right text views and a line view
 * under a RelativeLayout root. bind resolves tv_content, tv_left, tv_right and v_line in that
 * order. It throws a NullPointerException naming the first missing id, or stores all four in final
 * fields. Both inflate overloads create the tree and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class ViewCenterCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView right;

  @NonNull
  public final View line;

  private ViewCenterCustomBinding(@NonNull RelativeLayout root, @NonNull TextView content,
      @NonNull TextView left, @NonNull TextView right, @NonNull View line) {
    this.root = root;
    this.content = content;
    this.left = left;
    this.right = right;
    this.line = line;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewCenterCustomBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Because id is set before each lookup, the reported name is always the first absent one. With
    // tv_left and tv_right both missing, the message names tv_left only.
    missingId: {
      id = R.id.tv_content;
      TextView content = rootView.findViewById(R.id.tv_content);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView left = rootView.findViewById(R.id.tv_left);
      if (left == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView right = rootView.findViewById(R.id.tv_right);
      if (right == null) {
        break missingId;
      }

      id = R.id.v_line;
      // line is typed as plain View, so its lookup only checks presence, not widget class.
      View line = rootView.findViewById(R.id.v_line);
      if (line == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ViewCenterCustomBinding((RelativeLayout) rootView, content, left, right, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewCenterCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form supplies no parent, so no layout parameters are taken from a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCenterCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind gets the inflated root rather than the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_center_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
