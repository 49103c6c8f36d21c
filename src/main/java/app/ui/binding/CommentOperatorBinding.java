/*
 * Binds the comment operator dialog layout, a linear layout holding cancel, copy, delete and
 * report text views. inflate builds the view tree and passes it to bind. bind finds each of the
 * four views by ID in a fixed order and fails on the first one missing, so a returned binding
 * always holds all four non-null views.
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

import com.luck.picture.lib.R;

public final class CommentOperatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView report;

  private CommentOperatorBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView copy, @NonNull TextView delete, @NonNull TextView report) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.copy = copy;
    this.delete = delete;
    this.report = report;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is named through the app's fully qualified R class because the imported
    // R is the picture library's.
    View root = inflater.inflate(com.obrevan.jiazhiquan.R.layout.dialog_comment_operator, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentOperatorBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cancel ID is read from the imported picture library R class, while the other three IDs
      // come from the app's R.
      id = R.id.tv_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = com.obrevan.jiazhiquan.R.id.tv_copy;
      TextView copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = com.obrevan.jiazhiquan.R.id.tv_del;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = com.obrevan.jiazhiquan.R.id.tv_report;
      TextView report = rootView.findViewById(id);
      if (report == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even after all
      // four lookups succeed.
      return new CommentOperatorBinding((LinearLayout) rootView, cancel, copy, delete, report);
    }
    // id still holds the ID that failed, since each lookup assigns it just before searching. For
    // example, if tv_copy is absent the message names tv_copy, not tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
