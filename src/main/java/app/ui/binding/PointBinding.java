/*
 * Binds a layout rooted in a LinearLayout: an included header bound through its own HeadBinding,
 * an image, a refresh container, a list and a text view. The inflate overloads inflate the layout
 * resource and hand the root to bind, which looks up each ID in turn and throws an exception
 * naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the view with ID head, created by HeadBinding.bind on that view rather than
   * by a direct lookup of its children here.
   */
  @NonNull
  public final HeadBinding head;

  @NonNull
  public final ImageView ivArch;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvUpdateTip;

  private PointBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
      @NonNull ImageView ivArch, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull RecyclerView rvList, @NonNull TextView tvUpdateTip) {
    this.rootView = rootView;
    this.head = head;
    this.ivArch = ivArch;
    this.layoutRefresh = layoutRefresh;
    this.rvList = rvList;
    this.tvUpdateTip = tvUpdateTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_point, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head;
      // Only the presence of the head view is checked here; any exception from HeadBinding.bind
      // leaves this method before the later lookups run.
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.iv_arch;
      ImageView ivArch = (ImageView) rootView.findViewById(id);
      if (ivArch == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_update_tip;
      TextView tvUpdateTip = (TextView) rootView.findViewById(id);
      if (tvUpdateTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails here with
      // ClassCastException.
      return new PointBinding((LinearLayout) rootView, binding_head, ivArch, layoutRefresh, rvList,
          tvUpdateTip);
    }
    // Example: if only tv_update_tip is absent, id still holds R.id.tv_update_tip, and the message
    // ends with a name of the form package:id/tv_update_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
