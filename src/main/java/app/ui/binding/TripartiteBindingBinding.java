/*
 * Binds the activity_tripartite_binding layout, a LinearLayout root, to three RelativeLayouts,
 * three TextViews and a nested binding for the view under R.id.head. bind resolves the head view
 * first and wraps it with HeadBinding.bind, then checks the remaining IDs in order. Any absent ID
 * ends in a NullPointerException that names it. The inflate overloads inflate unattached,
 * optionally add the root to a parent, and delegate to bind.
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

public final class TripartiteBindingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a HeadBinding rather than a View, so the children inside the head view are reached
   * through it.
   */
  @NonNull
  public final HeadBinding head;

  @NonNull
  public final RelativeLayout layoutQq;

  @NonNull
  public final RelativeLayout layoutSina;

  @NonNull
  public final RelativeLayout layoutWechat;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvSina;

  @NonNull
  public final TextView tvWechat;

  /**
   * Private; bind passes the head binding and the six views in lookup order, only after every
   * lookup has succeeded.
   */
  private TripartiteBindingBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
      @NonNull RelativeLayout layoutQq, @NonNull RelativeLayout layoutSina,
      @NonNull RelativeLayout layoutWechat, @NonNull TextView tvQq, @NonNull TextView tvSina,
      @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.head = head;
    this.layoutQq = layoutQq;
    this.layoutSina = layoutSina;
    this.layoutWechat = layoutWechat;
    this.tvQq = tvQq;
    this.tvSina = tvSina;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripartiteBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripartiteBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root stays the layout's own LinearLayout for the cast in bind.
    View root = inflater.inflate(R.layout.activity_tripartite_binding, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripartiteBindingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
    // Breaking out leaves id at the ID that failed. The null check on R.id.head runs before
    // HeadBinding.bind, so a missing head view is reported under head.
    missingId: {
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // HeadBinding.bind runs before the later lookups, so anything it throws surfaces before
      // layout_qq and the other IDs are checked.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.layout_qq;
      RelativeLayout layoutQq = rootView.findViewById(id);
      if (layoutQq == null) {
        break missingId;
      }

      id = R.id.layout_sina;
      RelativeLayout layoutSina = rootView.findViewById(id);
      if (layoutSina == null) {
        break missingId;
      }

      id = R.id.layout_wechat;
      RelativeLayout layoutWechat = rootView.findViewById(id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = rootView.findViewById(id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_sina;
      TextView tvSina = rootView.findViewById(id);
      if (tvSina == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      // Every lookup passed to get here; the root cast requires a LinearLayout.
      return new TripartiteBindingBinding((LinearLayout) rootView, binding_head, layoutQq,
          layoutSina, layoutWechat, tvQq, tvSina, tvWechat);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
