/*
 * Gives typed access to a screen with a FrameLayout root. It holds an ImageView, a
 * SmartRefreshLayout, a NestedScrollView, a RecyclerView, three LinearLayout sections and six
 * TextViews. bind looks up all thirteen children by id in a fixed order and builds an instance
 * that never changes only if every lookup succeeds. Otherwise it throws with the first missing id.
 * Both inflate overloads build the tree and end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ScoreActivityBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout llTask;

  @NonNull
  public final LinearLayout llTaskC;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Field names differ from the ids: nestedScrollView is found by nsv and recyclerView by rv.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvNavTitle;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreDes;

  @NonNull
  public final TextView tvTaskDes;

  /**
   * Private; parameters follow the same order as bind's lookups, and only bind calls this after
   * every view is non-null.
   */
  private ScoreActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull LinearLayout llTask,
      @NonNull LinearLayout llTaskC, @NonNull LinearLayout llTop,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDetail, @NonNull TextView tvHistory, @NonNull TextView tvNavTitle,
      @NonNull TextView tvScore, @NonNull TextView tvScoreDes, @NonNull TextView tvTaskDes) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutRefresh = layoutRefresh;
    this.llTask = llTask;
    this.llTaskC = llTaskC;
    this.llTop = llTop;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.tvDetail = tvDetail;
    this.tvHistory = tvHistory;
    this.tvNavTitle = tvNavTitle;
    this.tvScore = tvScore;
    this.tvScoreDes = tvScoreDes;
    this.tvTaskDes = tvTaskDes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false builds layout params from parent and returns the screen
    // root, not the parent.
    View root = inflater.inflate(R.layout.activity_score, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // First of thirteen lookups. A miss here reports iv_back even if later views are also
      // absent.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_task;
      LinearLayout llTask = rootView.findViewById(id);
      if (llTask == null) {
        break missingId;
      }

      id = R.id.ll_task_c;
      LinearLayout llTaskC = rootView.findViewById(id);
      if (llTaskC == null) {
        break missingId;
      }

      // This id is read from a fully qualified R class rather than the imported one; the lookup
      // simply matches that integer within this tree.
      id = com.vector.update_app.R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The RecyclerView is only found here, not configured; adapters and layout managers are left
      // to the caller.
      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_nav_title;
      TextView tvNavTitle = rootView.findViewById(id);
      if (tvNavTitle == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_des;
      TextView tvScoreDes = rootView.findViewById(id);
      if (tvScoreDes == null) {
        break missingId;
      }

      id = R.id.tv_task_des;
      TextView tvTaskDes = rootView.findViewById(id);
      if (tvTaskDes == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws ClassCastException even
      // after all thirteen lookups succeeded.
      return new ScoreActivityBinding((FrameLayout) rootView, ivBack, layoutRefresh, llTask,
          llTaskC, llTop, nestedScrollView, recyclerView, tvDetail, tvHistory, tvNavTitle, tvScore,
          tvScoreDes, tvTaskDes);
    }
    // id holds whichever lookup failed last. For example, a missing tv_history yields its
    // package:type/name string here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
