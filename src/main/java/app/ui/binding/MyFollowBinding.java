/*
 * Gives typed access to a follow-list screen rooted in a LinearLayout: a nested HeadBinding for
 * the head view, a SmartRefreshLayout and a RecyclerView. Inflation goes through bind, the only
 * caller of the private constructor, which resolves each child by id and throws a
 * NullPointerException naming the first missing one.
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

public final class MyFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the binding that HeadBinding.bind builds on the head view, so this field is named
   * titleBar while the constructor parameter and the view id use head.
   */
  @NonNull
  public final HeadBinding titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView listView;

  private MyFollowBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding headBinding,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.titleBar = headBinding;
    this.refreshLayout = refreshLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the inflated root is returned, not the parent; attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFollowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // Built only after the null check, since the nested bind receives the head subtree as its
      // root.
      HeadBinding headBinding = HeadBinding.bind(head);

      id = R.id.layout_refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      return new MyFollowBinding((LinearLayout) rootView, headBinding, refreshLayout, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
