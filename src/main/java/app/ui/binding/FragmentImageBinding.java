/*
 * Wraps the image fragment layout, exposing a page frame, an image, a SmartRefreshLayout, a
 * RecyclerView, a SkeletonView and an update-tip text. The single-argument inflate delegates to
 * the three-argument form with no parent, and both funnel into bind. bind checks six ids in a
 * fixed order and stops at the first one not found. The thrown message therefore names only that
 * view, even if later ones are missing too.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.SkeletonView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPage;

  @NonNull
  public final ImageView ivArch;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SkeletonView skeletonView;

  @NonNull
  public final TextView tvUpdateTip;

  private FragmentImageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flPage,
      @NonNull ImageView ivArch, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull RecyclerView rvList, @NonNull SkeletonView skeletonView,
      @NonNull TextView tvUpdateTip) {
    this.rootView = rootView;
    this.flPage = flPage;
    this.ivArch = ivArch;
    this.layoutRefresh = layoutRefresh;
    this.rvList = rvList;
    this.skeletonView = skeletonView;
    this.tvUpdateTip = tvUpdateTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.fl_page;
      // findViewById searches the root and all its descendants, so a matching id at any depth
      // counts. If two views share an id, the first one found in the tree is used.
      FrameLayout flPage = rootView.findViewById(id);
      if (flPage == null) {
        break missingId;
      }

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

      // This id is written in camel case, unlike the ids around it, so the name in the layout must
      // match it exactly or the lookup returns null.
      id = R.id.skeletonView;
      SkeletonView skeletonView = rootView.findViewById(id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.tv_update_tip;
      TextView tvUpdateTip = rootView.findViewById(id);
      if (tvUpdateTip == null) {
        break missingId;
      }

      // The root view is cast, not looked up, so it must be a LinearLayout.
      return new FragmentImageBinding((LinearLayout) rootView, flPage, ivArch, layoutRefresh,
          rvList, skeletonView, tvUpdateTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
