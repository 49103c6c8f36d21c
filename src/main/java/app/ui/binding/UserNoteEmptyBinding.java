/*
 * Gives typed access to an empty-state layout rooted in a LinearLayout with a publish text view
 * and a tip text view. Both inflate overloads pass the tree to bind, the only caller of the
 * private constructor. bind finds each text view by id and throws a NullPointerException naming
 * the first one missing.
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

public final class UserNoteEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView publishText;

  @NonNull
  public final TextView tipText;

  private UserNoteEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView publishText,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.publishText = publishText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserNoteEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserNoteEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the inflated root is returned rather than the parent;
    // attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.view_user_note_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserNoteEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_publish;
      TextView publishText = rootView.findViewById(id);
      if (publishText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      return new UserNoteEmptyBinding((LinearLayout) rootView, publishText, tipText);
    }
    // If tv_publish is missing, tv_tip is never looked up and only the id/tv_publish resource name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
