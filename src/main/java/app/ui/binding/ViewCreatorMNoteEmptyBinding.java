/*
 * Wraps the view_creator_m_note_empty layout, whose root LinearLayout is also exposed as content.
 * bind does no id lookups, so any view whose runtime type is LinearLayout is accepted.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class ViewCreatorMNoteEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  private ViewCreatorMNoteEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreatorMNoteEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreatorMNoteEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_creator_m_note_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreatorMNoteEmptyBinding bind(@NonNull View rootView) {
    // An explicit check raises a NullPointerException with message rootView. Without it, casting
    // null would succeed and produce a holder with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content and rootView refer to the same object, so changes through either field affect the
    // same view.
    LinearLayout content = (LinearLayout) rootView;

    return new ViewCreatorMNoteEmptyBinding((LinearLayout) rootView, content);
  }
}
