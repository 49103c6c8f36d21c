package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.SkeletonView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding for the resource {@code R.layout.fragment_activity}.
 *
 * <p>The application may use instances of this class in place of {@code findViewById}.
 */
public final class ActivityFragmentBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * A view reference corresponding to the view with the ID {@code iv_history}.
   */
  @NonNull
  public final ImageView ivHistory;

  /**
   * A view reference corresponding to the view with the ID {@code iv_reward}.
   */
  @NonNull
  public final ImageView ivReward;

  /**
   * A view reference corresponding to the view with the ID {@code layout_refresh}.
   */
  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  /**
   * A view reference corresponding to the view with the ID {@code ll_placeholder}.
   */
  @NonNull
  public final LinearLayout llPlaceholder;

  /**
   * A view reference corresponding to the view with the ID {@code rv}.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A view reference corresponding to the view with the ID {@code skeletonView}.
   */
  @NonNull
  public final SkeletonView skeletonView;

  /**
   * Each argument is a view already checked as non-null by bind, so every public field is safe to
   * use without a null check.
   */
  private ActivityFragmentBinding(@NonNull LinearLayout root, @NonNull ImageView ivHistory,
      @NonNull ImageView ivReward, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull LinearLayout llPlaceholder, @NonNull RecyclerView recyclerView,
      @NonNull SkeletonView skeletonView) {
    this.root = root;
    this.ivHistory = ivHistory;
    this.ivReward = ivReward;
    this.layoutRefresh = layoutRefresh;
    this.llPlaceholder = llPlaceholder;
    this.recyclerView = recyclerView;
    this.skeletonView = skeletonView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates a new instance of {@link ActivityFragmentBinding} by inflating {@code R.layout.fragment_activity}.
   *
   * @param inflater the layout inflater
   * @return an instance of this binding class
   */
  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityFragmentBinding} by inflating {@code R.layout.fragment_activity}.
   *
   * @param inflater the layout inflater
   * @param parent   On optional parent to be used as the parent for the inflated view
   * @param attachToParent whether to attach the inflated view to parent or not
   * @return an instance of this binding class
   */
  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false so that bind runs on the layout's
    // own root; attaching through inflate would return the parent instead and the cast in bind
    // would fail.
    View view = inflater.inflate(R.layout.fragment_activity, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code View} to a {@link ActivityFragmentBinding} class.
   *
   * @param rootView the root view of the inflated layout
   * @return an instance of this binding class
   */
  @NonNull
  public static ActivityFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it runs, so on break the id names the first view that was not
    // found.
    missingId: {
      id = R.id.iv_history;
      ImageView ivHistory = rootView.findViewById(R.id.iv_history);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = rootView.findViewById(R.id.iv_reward);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(R.id.layout_refresh);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_placeholder;
      LinearLayout llPlaceholder = rootView.findViewById(R.id.ll_placeholder);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(R.id.rv);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skeletonView;
      SkeletonView skeletonView = rootView.findViewById(R.id.skeletonView);
      if (skeletonView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type throws
      // ClassCastException here.
      return new ActivityFragmentBinding((LinearLayout) rootView, ivHistory, ivReward,
          layoutRefresh, llPlaceholder, recyclerView, skeletonView);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in NullPointerException; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
