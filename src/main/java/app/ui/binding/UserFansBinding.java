/*
 * Binds the activity_user_fans layout: a LinearLayout root with an included header, a
 * SmartRefreshLayout and a RecyclerView. Both inflate overloads send the tree to bind, which finds
 * the header, refresh layout and list in that order. bind throws a NullPointerException naming the
 * first one missing. Once built, the binding's fields give direct, non-null access to each part.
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

public final class UserFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private UserFansBinding(@NonNull LinearLayout root, @NonNull HeadBinding head,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.head = head;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserFansBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFansBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // The included header is bound immediately, before the remaining lookups, so problems inside
      // the header surface first.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.layout_refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The same rv_list id is typed here as a plain RecyclerView. Each binding looks only inside
      // its own root, so it matches only this layout's view.
      id = R.id.rv_list;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which fails with ClassCastException if the layout's top
      // element has another type.
      return new UserFansBinding((LinearLayout) rootView, binding_head, refreshLayout, recyclerView
          );
    }
    // Reached only via break, with id naming the view that findViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
