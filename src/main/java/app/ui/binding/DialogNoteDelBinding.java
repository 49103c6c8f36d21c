/*
 * Binds the small dialog_note_del layout: a LinearLayout root holding an item TextView and a
 * cancel TextView. bind finds both children by id and throws, naming the first one missing.
 * Otherwise it casts the root and returns the binding.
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

public final class DialogNoteDelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvItem;

  private DialogNoteDelBinding(@NonNull LinearLayout root, @NonNull TextView tvCancel,
      @NonNull TextView tvItem) {
    this.root = root;
    this.tvCancel = tvCancel;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogNoteDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attaching needs attachToParent
    // true and a non-null parent.
    View root = inflater.inflate(R.layout.dialog_note_del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteDelBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The field tvCancel is filled from the id spelled tv_cancle. Renaming that id in the layout
      // means changing it here too, or the lookup fails.
      id = R.id.tv_cancle;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      // A layout whose top element isn't a LinearLayout fails at this cast, after both children
      // were found.
      return new DialogNoteDelBinding((LinearLayout) rootView, tvCancel, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
