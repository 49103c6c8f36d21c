/*
 * Binds the fragment_circle_all layout, whose root is a SmartRefreshLayout holding a RecyclerView;
 * inflate creates the views and bind checks that rv_list exists before building the binding.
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

public final class CircleAllBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Same object as rootView: bind uses the root itself as the refresh layout rather than looking
   * it up by ID.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  private CircleAllBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_circle_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleAllBinding bind(@NonNull View rootView) {
    // Throws ClassCastException here if the root is not a SmartRefreshLayout, before any ID
    // lookup.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    int id = R.id.rv_list;
    RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
    if (rvList == null) {
      // Only one child is looked up, so id needs no tracking across steps; the message names the
      // ID as package:type/entry.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CircleAllBinding((SmartRefreshLayout) rootView, refreshLayout, rvList);
  }
}
