/*
 * Binds the empty-state layout rooted at a RelativeLayout and exposes seven child views: an image,
 * three texts, two LinearLayouts and a nested RelativeLayout. inflate creates the layout and
 * delegates to bind. bind looks up the children in a fixed order and builds the binding only once
 * all seven are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class EmptyViewBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvClearTip;

  @NonNull
  public final TextView tvEmpty;

  private EmptyViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout llClear,
      @NonNull LinearLayout llEmpty, @NonNull TextView tvClear, @NonNull TextView tvClearTip,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.layoutContent = layoutContent;
    this.llClear = llClear;
    this.llEmpty = llEmpty;
    this.tvClear = tvClear;
    this.tvClearTip = tvClearTip;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; with a null parent the root has none until
    // it is added to a container.
    View root = inflater.inflate(R.layout.view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The seven lookups run in field order, and each one assigns id before searching, so at any
    // break id holds the failing view's id. With ll_clear absent, iv_empty and layout_content are
    // found first, then the scan stops at ll_clear.
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = rootView.findViewById(id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_clear_tip;
      TextView tvClearTip = rootView.findViewById(id);
      if (tvClearTip == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout; a view of any other type throws
      // ClassCastException here, after every lookup has passed.
      return new EmptyViewBinding((RelativeLayout) rootView, ivEmpty, layoutContent, llClear,
          llEmpty, tvClear, tvClearTip, tvEmpty);
    }
    // Reached only through a break, because the success path returns from inside the labeled
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
