/*
 * Holds typed references to the views of the activity_creator_auth layout, whose root is a
 * FrameLayout. Both inflate overloads end in bind. bind looks up five required child views by ID
 * and, if all are found, passes them with the root to the private constructor. Otherwise it throws
 * with the name of the first ID it could not find. The fields are final and set once, so a binding
 * stays tied to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class ActivityCreatorAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout nav;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  private ActivityCreatorAuthBinding(@NonNull FrameLayout rootView, @NonNull ImageView backImage,
      @NonNull LinearLayout content, @NonNull LinearLayout nav,
      @NonNull NestedScrollView scrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.content = content;
    this.nav = nav;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that bind received, already cast to FrameLayout there.
    return rootView;
  }

  @NonNull
  public static ActivityCreatorAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatorAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params only, and the
    // addView below does the attaching. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_creator_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatorAuthBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's ID.
    int id;
    // Lookups run in the order iv_back, ll_content, ll_nav, nsv, tv_title. For example, if only
    // ll_nav is absent, the first two succeed, id is left at R.id.ll_nav, and the thrown message
    // names that ID.
    missingId: {
      id = R.id.iv_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ll_nav;
      LinearLayout nav = rootView.findViewById(id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the passed view is a FrameLayout; any other root type fails with a
      // ClassCastException even when every child exists.
      return new ActivityCreatorAuthBinding((FrameLayout) rootView, backImage, content, nav,
          scrollView, title);
    }
    // getResourceName turns the numeric ID back into its package:type/name text for the message,
    // ending here in id/ll_nav for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
