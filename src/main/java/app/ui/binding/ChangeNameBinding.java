/*
 * Gives typed access to the change-name screen's views so callers avoid repeated lookups. Either
 * inflate overload builds the view tree and passes its root to bind. bind looks up the edit field,
 * the head include and the save text view in that order, wraps the head view in its own binding,
 * and returns the instance, or throws if a lookup fails. All fields are final and set only in the
 * private constructor, so every instance comes from bind.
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
import com.obrevan.jiazhiquan.widget.MEditText;

public final class ChangeNameBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MEditText etChangeName;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final TextView tvSave;

  private ChangeNameBinding(@NonNull LinearLayout rootView, @NonNull MEditText etChangeName,
      @NonNull HeadBinding head, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etChangeName = etChangeName;
    this.head = head;
    this.tvSave = tvSave;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the root take layout params from
    // the parent, while inflate still returns the layout root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_change_name, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because the parent is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeNameBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.et_change_name;
      MEditText etChangeName = rootView.findViewById(id);
      if (etChangeName == null) {
        break missingId;
      }

      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // HeadBinding.bind is reached only after the null check, so it is always given a view that
      // exists.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type ends in ClassCastException
      // rather than the missing-view exception.
      return new ChangeNameBinding((LinearLayout) rootView, etChangeName, binding_head, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
