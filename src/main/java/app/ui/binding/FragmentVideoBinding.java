/*
 * Binds the fragment_video layout: a FrameLayout root containing a SmartRefreshLayout and a
 * RecyclerView. bind finds the refresh layout, then the list, and stops at the first missing id
 * with a NullPointerException naming it. inflate creates the layout and passes the root to bind.
 * Each of the two children is exposed through two public fields holding one reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ViewBinding for R.layout.fragment_video
 */
public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  // Same view as layoutRefresh, under the name other callers use.
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  // Same view as rvList, under the name other callers use.
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The constructor takes each child once and writes it to both of its fields, so the paired
   * fields can never point at different views.
   */
  private FragmentVideoBinding(@NonNull FrameLayout rootLayout,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull RecyclerView rvList) {
    this.rootLayout = rootLayout;
    this.layoutRefresh = layoutRefresh;
    this.refreshLayout = layoutRefresh;
    this.rvList = rvList;
    this.recyclerView = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      // Here the refresh layout is a child looked up by id layout_refresh, not the root itself as
      // in the message-list binding.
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

      // The FrameLayout cast runs only after both lookups succeed.
      return new FragmentVideoBinding((FrameLayout) rootView, layoutRefresh, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
