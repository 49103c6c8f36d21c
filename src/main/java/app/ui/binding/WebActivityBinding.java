/*
 * Binds the activity_web screen: its LinearLayout root and a nested HeadBinding built from the
 * view with id head. bind performs one lookup. If it succeeds, the head view is wrapped in
 * HeadBinding and the binding is created. contentLayout is taken from the root itself rather than
 * from a separate lookup.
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

public final class WebActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final HeadBinding headBinding;

  /**
   * Set to the same object as root, so contentLayout and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private WebActivityBinding(@NonNull LinearLayout root, @NonNull HeadBinding headBinding,
      @NonNull LinearLayout contentLayout) {
    this.root = root;
    this.headBinding = headBinding;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not parent, reaches bind. Attaching to parent happens only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.head;
      // The head view must exist. Its own children are bound by HeadBinding.bind on the next step.
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      HeadBinding headBinding = HeadBinding.bind(head);

      // No lookup here: the root view is reused as the content layout. A root that is not a
      // LinearLayout throws ClassCastException at this cast.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new WebActivityBinding((LinearLayout) rootView, headBinding, contentLayout);
    }
    // Only the head lookup can break out of the block, so this message always names the head id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
