/*
 * Binds the activity_my_score layout: bind resolves an AppBarLayout, a CollapsingToolbarLayout, a
 * SmartRefreshLayout, a RecyclerView, two TextViews and an included view under R.id.head that it
 * wraps with HeadBinding.bind. inflate builds the tree first and hands its root to bind. Each
 * lookup is checked before the next, so the binding is only built when all seven are present, and
 * the first missing ID is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MyScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Nested binding from HeadBinding.bind, reached through this field rather than a direct view
   * reference.
   */
  @NonNull
  public final HeadBinding head;

  /**
   * A child found under R.id.layout_refresh, not the root, which bind casts to LinearLayout.
   */
  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvScore;

  private MyScoreBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull HeadBinding head,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull RecyclerView rvList,
      @NonNull TextView tvExchange, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.head = head;
    this.layoutRefresh = layoutRefresh;
    this.rvList = rvList;
    this.tvExchange = tvExchange;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached; when attachToParent is true it is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_my_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyScoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Order of checks is appbar, collapsing_toolbar, head, layout_refresh, rv_list, tv_exchange,
    // tv_score; with appbar present and head missing, id is R.id.head at the break and the message
    // names head.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // Called only after the null check above, so HeadBinding.bind always receives a found view.
      HeadBinding headBinding = HeadBinding.bind(head);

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

      id = R.id.tv_exchange;
      TextView tvExchange = (TextView) rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = (TextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      return new MyScoreBinding((LinearLayout) rootView, appbar, collapsingToolbar, headBinding,
          layoutRefresh, rvList, tvExchange, tvScore);
    }
    // Builds the message from the ID's full resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
