/*
 * Binds the fragment_user_note layout. Under a FrameLayout root it holds an ImageView, a
 * SmartRefreshLayout, a LinearLayout llLock, a RecyclerView and a tip TextView. Callers inflate it
 * or bind an existing view. bind checks the five ids in order and either throws on the first one
 * missing or returns a holder with every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UserNoteFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArch;

  /**
   * bind needs the view under layout_refresh to be a SmartRefreshLayout or a subclass, or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout llLock;

  /**
   * Only the view is located here; no adapter or layout manager is set by this binding.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTip;

  private UserNoteFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArch,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull LinearLayout llLock,
      @NonNull RecyclerView rvList, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivArch = ivArch;
    this.layoutRefresh = layoutRefresh;
    this.llLock = llLock;
    this.rvList = rvList;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserNoteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserNoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Leaves the root unattached so bind searches the newly inflated tree. Attaching follows only
    // when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserNoteFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_arch;
      ImageView ivArch = rootView.findViewById(id);
      if (ivArch == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_lock;
      LinearLayout llLock = rootView.findViewById(id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new UserNoteFragmentBinding((FrameLayout) rootView, ivArch, layoutRefresh, llLock,
          rvList, tvTip);
    }
    // Reached only through a break, with id still holding the failing lookup. For example, it
    // holds R.id.rv_list if the first three views were found and rv_list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
