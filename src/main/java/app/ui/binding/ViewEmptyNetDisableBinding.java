/*
 * Binds the empty/no-network layout. Its root LinearLayout serves both as the root and as the
 * content field. The only looked-up child is the retry TextView. inflate builds the tree, and bind
 * throws a NullPointerException naming tv_retry if that view is absent.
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

public final class ViewEmptyNetDisableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView retry;

  private ViewEmptyNetDisableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView retry) {
    this.rootView = rootView;
    this.content = content;
    this.retry = retry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyNetDisableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyNetDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens by hand below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_empty_net_disable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyNetDisableBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID left in id.
    int id;
    missingId: {
      // No lookup is made here: content is the root itself, so content and getRoot() return the
      // same object. A root that is not a LinearLayout throws a ClassCastException before any ID
      // is checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.tv_retry;
      TextView retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      return new ViewEmptyNetDisableBinding((LinearLayout) rootView, content, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
