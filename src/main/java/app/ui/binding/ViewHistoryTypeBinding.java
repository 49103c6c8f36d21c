/*
 * Binds the view_history_type layout, exposing two text views under a LinearLayout root. bind
 * looks up tv_type, then tv_type2, and throws a NullPointerException naming the first id not
 * found. Otherwise it stores both views. The inflate overloads create the tree and delegate to
 * bind.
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

public final class ViewHistoryTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvType2;

  private ViewHistoryTypeBinding(@NonNull LinearLayout root, @NonNull TextView type,
      @NonNull TextView type2) {
    this.root = root;
    this.tvType = type;
    this.tvType2 = type2;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewHistoryTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // id is set before each lookup; if both views are absent, id still holds R.id.tv_type when the
    // block is left, so only tv_type is reported.
    missingId: {
      id = R.id.tv_type;
      TextView type = rootView.findViewById(R.id.tv_type);
      if (type == null) {
        break missingId;
      }

      id = R.id.tv_type2;
      TextView type2 = rootView.findViewById(R.id.tv_type2);
      if (type2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewHistoryTypeBinding((LinearLayout) rootView, type, type2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewHistoryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root for bind. Attaching then happens
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_history_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
