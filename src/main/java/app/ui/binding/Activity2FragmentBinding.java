/*
 * Wraps a refreshable list layout whose root is a SmartRefreshLayout holding a RecyclerView.
 * inflate builds the view tree from fragment_activity2 and hands it to bind. bind looks up the
 * RecyclerView and returns an object that exposes both views. If the RecyclerView is missing, bind
 * stops with an exception naming the missing ID.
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

public final class Activity2FragmentBinding implements ViewBinding {
  /**
   * Same object as layoutRoot, because bind passes the one root view for both fields.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout layoutRoot;

  @NonNull
  public final RecyclerView rv;

  private Activity2FragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout layoutRoot, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.rv = rv;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity2FragmentBinding bind(@NonNull View view) {
    int id;
    // The labeled block lets a failed lookup jump past the return to the error path, with id still
    // holding the ID that was not found.
    missingId: {
      // The root itself serves as layoutRoot, so the passed view must be a SmartRefreshLayout;
      // otherwise a ClassCastException is thrown before any child lookup.
      SmartRefreshLayout layoutRoot = (SmartRefreshLayout) view;
      id = R.id.rv;
      RecyclerView rv = (RecyclerView) view.findViewById(id);
      if (rv == null) {
        break missingId;
      }
      return new Activity2FragmentBinding((SmartRefreshLayout) view, layoutRoot, rv);
    }
    // Turns the numeric id into its full resource name for the message; a layout lacking rv
    // reports the name of R.id.rv.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static Activity2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params without
    // adding it. When attachToParent is true the root is added by hand, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_activity2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
