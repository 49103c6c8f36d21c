/*
 * Holds typed references to the activity_score_exchange layout: a LinearLayout root with a nested
 * head section, a SmartRefreshLayout and a RecyclerView. inflate builds the tree and delegates to
 * bind. bind resolves the three children in order and stops at the first one it cannot find. The
 * constructor is private, so bind is the only path that yields an instance.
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

public final class ActivityScoreExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityScoreExchangeBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.head = head;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScoreExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoreExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that layout parameters from parent still apply; the manual
    // addView below assumes parent is non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_score_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoreExchangeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // The nested head view is wrapped through HeadBinding.bind, and its own lookups run before
      // refresh and list are resolved.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.layout_refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException even though
      // every child was found.
      return new ActivityScoreExchangeBinding((LinearLayout) rootView, binding_head, refreshLayout,
          recyclerView);
    }
    // Reached only through a break, so id is the last one tried: if head and layout_refresh
    // resolve but rv_list does not, the message names rv_list's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
