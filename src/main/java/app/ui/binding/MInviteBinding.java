/*
 * Binds the activity_m_invite layout: an app bar, a head section, a refresh container, a
 * RecyclerView, an ll_arch LinearLayout and an invite-count TextView, all under a LinearLayout
 * root. bind finds each view by id in order and throws a NullPointerException naming the first id
 * it can't find. The head view is not kept as it is: bind hands it to HeadBinding.bind and stores
 * the result as titleBar. Callers reach the head through that nested binding.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Set from the constructor's head parameter, which is the HeadBinding built in bind.
   */
  @NonNull
  public final HeadBinding titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout llArch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvInviteCount;

  private MInviteBinding(@NonNull LinearLayout root, @NonNull AppBarLayout appBar,
      @NonNull HeadBinding head, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout llArch, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvInviteCount) {
    this.root = root;
    this.appBar = appBar;
    this.titleBar = head;
    this.refreshLayout = refreshLayout;
    this.llArch = llArch;
    this.recyclerView = recyclerView;
    this.tvInviteCount = tvInviteCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is added with addView after
    // inflation.
    View root = inflater.inflate(R.layout.activity_m_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MInviteBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.head;
      // Found as a plain View. Its null check runs before HeadBinding.bind is called, so the
      // nested binding always receives a non-null view.
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // Any exception thrown by HeadBinding.bind propagates from here, before the remaining ids
      // are checked.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.layout_refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ll_arch;
      LinearLayout llArch = rootView.findViewById(id);
      if (llArch == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_m_invite_count;
      TextView tvInviteCount = rootView.findViewById(id);
      if (tvInviteCount == null) {
        break missingId;
      }

      return new MInviteBinding((LinearLayout) rootView, appBar, binding_head, refreshLayout,
          llArch, recyclerView, tvInviteCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
