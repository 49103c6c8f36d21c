/*
 * Binds the fragment_find layout: a LinearLayout root holding a page container, an image, a
 * refresh layout with its list, an empty-state scroll and container, a skeleton view, an update
 * tip and a plain view. inflate builds the tree and defers to bind. bind resolves the nine
 * children in id order and builds the binding only when every one of them is present. The first
 * missing id ends the search with a NullPointerException that names its resource.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.SkeletonView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final ImageView arch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SkeletonView skeleton;

  @NonNull
  public final NestedScrollView emptyScroll;

  @NonNull
  public final TextView updateTip;

  @NonNull
  public final View image;

  private FragmentFindBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout pageContainer, @NonNull ImageView arch,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout emptyContainer,
      @NonNull RecyclerView recyclerView, @NonNull SkeletonView skeleton,
      @NonNull NestedScrollView emptyScroll, @NonNull TextView updateTip, @NonNull View image) {
    this.rootView = rootView;
    this.pageContainer = pageContainer;
    this.arch = arch;
    this.refreshLayout = refreshLayout;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.skeleton = skeleton;
    this.emptyScroll = emptyScroll;
    this.updateTip = updateTip;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent's layout parameters are kept, then attaches
    // only on request; parent must be non-null in that case or addView throws.
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Each lookup assigns to a typed local, so a view with the right id but the wrong class
      // throws ClassCastException at that line instead of reaching the missing-view path.
      id = R.id.fl_page;
      FrameLayout pageContainer = rootView.findViewById(id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.iv_arch;
      ImageView arch = rootView.findViewById(id);
      if (arch == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout emptyContainer = rootView.findViewById(id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skeletonView;
      // The skeleton view must have exactly this class or a subclass of it; any other class with
      // this id fails on the assignment.
      SkeletonView skeleton = rootView.findViewById(id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.sv_empty;
      // sv_empty and ll_empty are distinct ids, so both the scroll view and its empty container
      // must be present in the layout.
      NestedScrollView emptyScroll = rootView.findViewById(id);
      if (emptyScroll == null) {
        break missingId;
      }

      id = R.id.tv_update_tip;
      TextView updateTip = rootView.findViewById(id);
      if (updateTip == null) {
        break missingId;
      }

      id = R.id.v_img;
      // v_img is typed as plain View, so any widget class satisfies it, and only its absence
      // fails.
      View image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root cast comes after all nine lookups; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new FragmentFindBinding((LinearLayout) rootView, pageContainer, arch, refreshLayout,
          emptyContainer, recyclerView, skeleton, emptyScroll, updateTip, image);
    }
    // Only a break reaches this line, with id set to the failing lookup: if fl_page through
    // tv_update_tip resolve and v_img does not, the message names v_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
