/*
 * Binds the exchange history screen from activity_exchange_history: a LinearLayout root with a
 * nested head layout, a SmartRefreshLayout and a RecyclerView. bind first finds the head view and
 * wraps it in its own HeadBinding, then finds the refresh layout and the list. It returns a holder
 * with all three, and the first ID not found raises a NullPointerException naming it.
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

public final class ExchangeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding of the head layout rather than a raw view, so the head's children are reached
   * through it.
   */
  @NonNull
  public final HeadBinding head;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvList;

  private ExchangeHistoryBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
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
  public static ExchangeHistoryBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.head;
      // Looked up as a plain View and handed to HeadBinding.bind, which does its own typing.
      View head = view.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // Runs before layout_refresh and rv_list are checked, so HeadBinding.bind is called even
      // when a later lookup then fails.
      HeadBinding binding_head = HeadBinding.bind(head);
      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = (SmartRefreshLayout) view.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }
      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) view.findViewById(id);
      if (rvList == null) {
        break missingId;
      }
      return new ExchangeHistoryBinding((LinearLayout) view, binding_head, layoutRefresh, rvList);
    }
    // id names the lookup that failed; when only the list is missing it is R.id.rv_list.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_exchange_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
