/*
 * Binds the activity_score_detail layout, whose root is a LinearLayout. inflate creates the tree
 * and passes its root to bind. bind resolves the header, the refresh layout and the list by id and
 * returns a binding holding them, or throws naming the first id not found.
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

/**
 * {@link ViewBinding} for {@code R.layout.activity_score_detail}
 */
public final class ActivityScoreDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityScoreDetailBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.head = head;
    this.layoutRefresh = layoutRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so bind receives the layout's own root; with attachToParent true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_score_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoreDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, leaving id set to the missing view.
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // The header subtree is bound through HeadBinding before the remaining lookups run.
      HeadBinding headBinding = HeadBinding.bind(head);

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      // The list's id is rv_list, unlike rv in the message screen binding.
      id = R.id.rv_list;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // All ids were found by this point; the cast still throws ClassCastException if the bound
      // root is not a LinearLayout.
      return new ActivityScoreDetailBinding((LinearLayout) rootView, headBinding, layoutRefresh,
          recyclerView);
    }
    // The message carries the resource name of the saved id, e.g. a missing rv_list ends in
    // id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
