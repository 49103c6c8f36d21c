/*
 * Binds the fragment_note_focus layout, giving typed access to an image, a refresh layout, a
 * RecyclerView and an update tip under a LinearLayout root. bind resolves iv_arch, layout_refresh,
 * rv_list and tv_update_tip in that order. It throws a NullPointerException naming the first one
 * absent, or else stores all four. The inflate overloads produce the view tree that bind receives.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentNoteFocusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView arch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView updateTip;

  private FragmentNoteFocusBinding(@NonNull LinearLayout root, @NonNull ImageView arch,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView list,
      @NonNull TextView updateTip) {
    this.root = root;
    this.arch = arch;
    this.refreshLayout = refreshLayout;
    this.list = list;
    this.updateTip = updateTip;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNoteFocusBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // findViewById on rootView searches its whole subtree, so rv_list is found at whatever depth
    // it sits. If both the refresh layout and the list are absent, only layout_refresh is
    // reported, because it is checked first.
    missingId: {
      id = R.id.iv_arch;
      ImageView arch = rootView.findViewById(R.id.iv_arch);
      if (arch == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.layout_refresh);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView list = rootView.findViewById(R.id.rv_list);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_update_tip;
      TextView updateTip = rootView.findViewById(R.id.tv_update_tip);
      if (updateTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentNoteFocusBinding((LinearLayout) rootView, arch, refreshLayout, list,
          updateTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentNoteFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root, which bind needs. The
    // optional attach follows, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_note_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
