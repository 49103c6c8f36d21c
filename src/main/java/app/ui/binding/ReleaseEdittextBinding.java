package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.emoticons.widget.EmoticonsEditText;
import com.obrevan.jiazhiquan.R;

/**
 * A view binding for the resource {@code R.layout.view_release_edittext}.
 *
 * <p>The application may use instances of this class in place of {@code findViewById}.
 */
public final class ReleaseEdittextBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * A view reference corresponding to the view with the ID {@code et_content}.
   */
  @NonNull
  public final EmoticonsEditText content;

  /**
   * content has already been checked as non-null by bind.
   */
  private ReleaseEdittextBinding(@NonNull RelativeLayout root, @NonNull EmoticonsEditText content) {
    this.root = root;
    this.content = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates a new instance of {@link ReleaseEdittextBinding} by inflating {@code R.layout.view_release_edittext}.
   *
   * @param inflater the layout inflater
   * @return an instance of this binding class
   */
  @NonNull
  public static ReleaseEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ReleaseEdittextBinding} by inflating {@code R.layout.view_release_edittext}.
   *
   * @param inflater the layout inflater
   * @param parent   On optional parent to be used as the parent for the inflated view
   * @param attachToParent whether to attach the inflated view to parent or not
   * @return an instance of this binding class
   */
  @NonNull
  public static ReleaseEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the view handed to bind.
    View view = inflater.inflate(R.layout.view_release_edittext, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code View} to a {@link ReleaseEdittextBinding} class.
   *
   * @param rootView the root view of the inflated layout
   * @return an instance of this binding class
   */
  @NonNull
  public static ReleaseEdittextBinding bind(@NonNull View rootView) {
    int id;
    // et_content is the only required child; if it is absent, bind throws instead of returning.
    missingId: {
      id = R.id.et_content;
      EmoticonsEditText content = rootView.findViewById(R.id.et_content);
      if (content == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ReleaseEdittextBinding((RelativeLayout) rootView, content);
    }
    // The resource name of the missing ID becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
