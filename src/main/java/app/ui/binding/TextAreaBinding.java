/*
 * Binds a text area component, with a title, a tip text and the app's MEditText input, to typed
 * fields on a LinearLayout root. Both inflate overloads pass the new root to bind. bind checks the
 * three ids in order and throws on the first one missing.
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

public final class TextAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's MEditText, so the view found under et_content must be that class or a
   * subclass.
   */
  @NonNull
  public final MEditText etContent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private TextAreaBinding(@NonNull LinearLayout rootView, @NonNull MEditText etContent,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied as layout params until the root
    // is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below so bind gets this
    // layout's root, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_component_textarea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id naming the view that failed, so only the first missing
    // one is reported.
    missingId: {
      id = R.id.et_content;
      MEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise, even when
      // all three children were found.
      return new TextAreaBinding((LinearLayout) rootView, etContent, tvTip, tvTitle);
    }
    // The resource name, for example one ending in id/et_content, replaces the raw number in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
