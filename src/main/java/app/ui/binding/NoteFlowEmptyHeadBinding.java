/*
 * Wraps only the LinearLayout root of adapter_note_flow_empty_head; no child views are tracked, so
 * bind does no lookups.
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

public final class NoteFlowEmptyHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private NoteFlowEmptyHeadBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoteFlowEmptyHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteFlowEmptyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_note_flow_empty_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteFlowEmptyHeadBinding bind(@NonNull View rootView) {
    // A null root is the only case bind rejects, and the exception message is just the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException rather than
    // NullPointerException.
    return new NoteFlowEmptyHeadBinding((LinearLayout) rootView);
  }
}
