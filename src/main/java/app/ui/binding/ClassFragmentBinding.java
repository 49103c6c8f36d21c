/*
 * Wraps the fragment_class layout, whose top view is a SmartRefreshLayout that contains a
 * RecyclerViewAtViewPager2 list. Both inflate overloads build the view tree and pass it to bind.
 * bind checks that the list exists and returns an object holding both views as non-null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.widget.RecyclerViewAtViewPager2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ClassFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout root;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerViewAtViewPager2 recyclerView;

  private ClassFragmentBinding(@NonNull SmartRefreshLayout root,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerViewAtViewPager2 recyclerView) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClassFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no parent to build layout parameters
    // from, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters, and attaching is done by
    // hand below. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassFragmentBinding bind(@NonNull View rootView) {
    // The root view itself is the refresh layout; only the list has to be looked up.
    int id;
    missingId: {
      // This cast runs before the lookup, so a root that is not a SmartRefreshLayout throws
      // ClassCastException instead of the missing-ID error. root and refreshLayout end up as the
      // same object.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rv_list;
      RecyclerViewAtViewPager2 recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ClassFragmentBinding((SmartRefreshLayout) rootView, refreshLayout, recyclerView);
    }
    // This line is reached only through the break. getResourceName turns the int id into a
    // "package:id/rv_list" style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
