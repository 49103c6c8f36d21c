/*
 * Wraps the fragment_point layout, exposing an ImageView, a SmartRefreshLayout, a RecyclerView and
 * a TextView under a root LinearLayout. Both inflate overloads build the tree and pass it to bind.
 * bind finds each child by ID in a fixed order and constructs the binding, or throws a
 * NullPointerException naming the first missing ID. findViewById searches the root and all its
 * descendants, so a child is found at any depth.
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

public final class PointFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArch;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvUpdateTip;

  private PointFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArch,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull RecyclerView rvList,
      @NonNull TextView tvUpdateTip) {
    this.rootView = rootView;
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
  public static PointFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches; addView does that when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for which ID is reported: if both rv_list and tv_update_tip are absent,
    // bind breaks at rv_list and the message names it.
    missingId: {
      id = R.id.iv_arch;
      ImageView ivArch = rootView.findViewById(id);
      if (ivArch == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_update_tip;
      TextView tvUpdateTip = rootView.findViewById(id);
      if (tvUpdateTip == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null views, so every @NonNull
      // field is set.
      return new PointFragmentBinding((LinearLayout) rootView, ivArch, layoutRefresh, rvList,
          tvUpdateTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
