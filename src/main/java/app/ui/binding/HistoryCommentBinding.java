/*
 * Binds the fragment_history_comment layout, whose root is a SmartRefreshLayout holding a
 * RecyclerView. The root is exposed twice, through getRoot and through refreshLayout. bind needs
 * only the rv_list lookup to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HistoryCommentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Same object as the root returned by getRoot, not a separately looked-up child.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private HistoryCommentBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; otherwise it only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_history_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryCommentBinding bind(@NonNull View rootView) {
    // The root view is itself the refresh layout.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    // The root cast above runs before this lookup, so a root of another class throws
    // ClassCastException before rv_list is checked.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // Only rv_list can be missing; the root needs no lookup, so the message can only ever name
      // rv_list.
      return new HistoryCommentBinding(refreshLayout, rvList, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
