/*
 * Binds the circle-member layout: a nested header, a refresh layout and a list. inflate and bind
 * follow the same path as the other bindings in this package, with one difference. The header view
 * is wrapped by HeadBinding.bind before the remaining lookups, and the head field holds that
 * wrapper, not the raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CircleMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvList;

  private CircleMemberBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.head = head;
    this.layoutRefresh = layoutRefresh;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_circle_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.head;
      // Looked up as a plain View with no cast, so any view type passes this step; the view is
      // then handed to HeadBinding.bind.
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // HeadBinding.bind runs before layout_refresh and rv_list are checked, so anything it throws
      // surfaces before a missing-id error for those two views.
      HeadBinding binding_head = HeadBinding.bind(head);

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

      // The root is cast to LinearLayout only here, after all three children are found.
      return new CircleMemberBinding((LinearLayout) rootView, binding_head, layoutRefresh, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
