/*
 * Binds the fragment_relaction_search layout, whose root is itself a SmartRefreshLayout wrapping a
 * RecyclerView. inflate delegates to bind, which needs only one lookup by id and therefore checks
 * it directly, without a labelled block.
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

public final class RelationSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout root;

  /**
   * Holds the same object as root; bind fills both from the same cast of rootView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private RelationSearchFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static RelationSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below when asked, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_relaction_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationSearchFragmentBinding bind(@NonNull View rootView) {
    // Casting first means a root that is not a SmartRefreshLayout throws ClassCastException before
    // rv_list is looked up.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    int id = R.id.rv_list;
    RecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      // For example, with no view carrying rv_list, the message ends with that resource's name,
      // id/rv_list.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RelationSearchFragmentBinding((SmartRefreshLayout) rootView, refreshLayout,
        recyclerView);
  }
}
