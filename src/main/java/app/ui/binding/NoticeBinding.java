/*
 * Binds the activity_notice layout: a LinearLayout root with an included header, a
 * SmartRefreshLayout and a RecyclerView. inflate builds the tree and hands it to bind. bind
 * resolves the header through HeadBinding before checking the other two views. If a view is
 * missing, bind throws a NullPointerException naming it; otherwise it returns an object whose
 * fields expose all three parts.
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

public final class NoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private NoticeBinding(@NonNull LinearLayout root, @NonNull HeadBinding head,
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
  public static NoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters come from a parent and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false and attaching is done by addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.head;
      // head is fetched as a plain View and then handed to HeadBinding.bind straight away.
      // Whatever that call does with a bad header happens before the refresh layout and list are
      // checked.
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.layout_refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, else ClassCastException
      // is thrown here.
      return new NoticeBinding((LinearLayout) rootView, binding_head, refreshLayout, recyclerView);
    }
    // id still names the lookup that failed. For example, a missing rv gives a message ending in
    // "id/rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
