/*
 * Binds the fragment_history layout: a LinearLayout root containing a SmartRefreshLayout, two
 * sections bound through ViewHistoryClearBinding and ViewHistoryTypeBinding, and a RecyclerView.
 * inflate builds the layout and passes its root to bind. bind looks up the views in this order:
 * refresh layout, clear section, type section, list. It stops at the first id that is missing and
 * reports it in a NullPointerException.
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

public final class HistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewHistoryClearBinding clearBinding;

  @NonNull
  public final ViewHistoryTypeBinding typesBinding;

  @NonNull
  public final RecyclerView recyclerView;

  private HistoryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewHistoryClearBinding clearBinding,
      @NonNull ViewHistoryTypeBinding typesBinding, @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.refreshLayout = refreshLayout;
    this.clearBinding = clearBinding;
    this.typesBinding = typesBinding;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that parent; the view
    // is added afterwards only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryFragmentBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // Every null lookup breaks out of this block with id naming the view that was sought, and
    // reaching the return skips the error path entirely.
    missingId: {
      id = R.id.layout_refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      View llClear = rootView.findViewById(id);
      if (llClear == null) {
        break missingId;
      }
      // The nested bind runs only once ll_clear has been found, so its own checks apply to that
      // view's children. Any exception it throws leaves this method directly.
      ViewHistoryClearBinding clearBinding = ViewHistoryClearBinding.bind(llClear);

      id = R.id.ll_types;
      View llTypes = rootView.findViewById(id);
      if (llTypes == null) {
        break missingId;
      }
      // The same holds for ll_types: the nested binding sees only that section, and rv_list is not
      // looked up until it has succeeded.
      ViewHistoryTypeBinding typesBinding = ViewHistoryTypeBinding.bind(llTypes);

      id = R.id.rv_list;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new HistoryFragmentBinding((LinearLayout) rootView, refreshLayout, clearBinding,
          typesBinding, recyclerView);
    }
    // For example, if ll_types is absent, id is R.id.ll_types here and the message ends with
    // id/ll_types; rv_list is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
