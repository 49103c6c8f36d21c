/*
 * Binds the view_no_more_data layout: a RelativeLayout root holding a LinearLayout found under
 * ll_clear and three TextViews. bind checks ll_clear, tv_clear, tv_clear_tip and tv_empty in that
 * order and throws NullPointerException naming the first one absent. Otherwise it returns an
 * instance whose fields all refer to views found under the given root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class NoMoreDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.ll_clear.
   */
  @NonNull
  public final LinearLayout clearLayout;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final TextView clearTip;

  /**
   * Found under R.id.tv_empty.
   */
  @NonNull
  public final TextView emptyText;

  private NoMoreDataBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout clearLayout,
      @NonNull TextView clearText, @NonNull TextView clearTip, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.clearLayout = clearLayout;
    this.clearText = clearText;
    this.clearTip = clearTip;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoMoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated view is what comes back; adding it to parent is done by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_no_more_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoMoreDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The id is assigned before each lookup, so when tv_clear and tv_empty are both missing,
    // tv_clear is reported because it is checked first.
    missingId: {
      id = R.id.ll_clear;
      LinearLayout clearLayout = (LinearLayout) rootView.findViewById(id);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView clearText = (TextView) rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.tv_clear_tip;
      TextView clearTip = (TextView) rootView.findViewById(id);
      if (clearTip == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = (TextView) rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a RelativeLayout fails
      // with ClassCastException here.
      return new NoMoreDataBinding((RelativeLayout) rootView, clearLayout, clearText, clearTip,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
