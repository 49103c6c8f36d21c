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

/**
 * A view binding for the resource {@code R.layout.fragment_search_user}.
 *
 * <p>The application may use instances of this class in place of {@code findViewById}.
 */
public final class SearchUserFragmentBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final SmartRefreshLayout root;

  /**
   * The root view itself, exposed as a public reference.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A view reference corresponding to the view with the ID {@code rv_list}.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * root and refreshLayout are the same object, passed in twice: once for getRoot and once as a
   * public field.
   */
  private SearchUserFragmentBinding(@NonNull SmartRefreshLayout root,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }

  /**
   * Inflates a new instance of {@link SearchUserFragmentBinding} by inflating {@code R.layout.fragment_search_user}.
   *
   * @param inflater the layout inflater
   * @return an instance of this binding class
   */
  @NonNull
  public static SearchUserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link SearchUserFragmentBinding} by inflating {@code R.layout.fragment_search_user}.
   *
   * @param inflater the layout inflater
   * @param parent   On optional parent to be used as the parent for the inflated view
   * @param attachToParent whether to attach the inflated view to parent or not
   * @return an instance of this binding class
   */
  @NonNull
  public static SearchUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflation, so the returned view is the layout root that
    // bind casts.
    View view = inflater.inflate(R.layout.fragment_search_user, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code View} to a {@link SearchUserFragmentBinding} class.
   *
   * @param rootView the root view of the inflated layout
   * @return an instance of this binding class
   */
  @NonNull
  public static SearchUserFragmentBinding bind(@NonNull View rootView) {
    // This cast comes before any lookup, so a root that is not a SmartRefreshLayout throws
    // ClassCastException before any missing-view check runs.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView recyclerView = rootView.findViewById(R.id.rv_list);
      if (recyclerView == null) {
        break missingId;
      }

      // Only rv_list is looked up by ID; the refresh layout is the root itself and needs no
      // lookup.
      return new SearchUserFragmentBinding((SmartRefreshLayout) rootView, refreshLayout,
          recyclerView);
    }
    // The ID is resolved to a resource name only when a view is missing, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
