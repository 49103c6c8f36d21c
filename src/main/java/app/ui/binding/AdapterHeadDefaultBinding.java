/*
 * Inflates or wraps the adapter_head_default layout and hands back its root FrameLayout plus four
 * child views as final fields. Both inflate overloads lead into bind, which finds each child by id
 * in a fixed order. It either builds the holder or throws naming the first id it could not find,
 * so a returned object never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class AdapterHeadDefaultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final FrameLayout flSelected;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvSelect;

  /**
   * Private, so instances only come from bind, after every lookup has succeeded.
   */
  private AdapterHeadDefaultBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flSelect,
      @NonNull FrameLayout flSelected, @NonNull ImageView ivHead, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.flSelect = flSelect;
    this.flSelected = flSelected;
    this.ivHead = ivHead;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHeadDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHeadDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. A non-null parent only supplies layout params here, and
    // attaching is done by hand below. With true the inflater would return the parent instead of
    // the inflated root, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.adapter_head_default, parent, false);
    // A true flag with a null parent fails on the addView call, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHeadDefaultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fl_select;
      FrameLayout flSelect = rootView.findViewById(id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.fl_selected;
      FrameLayout flSelected = rootView.findViewById(id);
      if (flSelected == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      // The cast assumes the outermost view is a FrameLayout; binding a view of any other root
      // type throws ClassCastException.
      return new AdapterHeadDefaultBinding((FrameLayout) rootView, flSelect, flSelected, ivHead,
          tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
