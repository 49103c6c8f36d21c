/*
 * Gives typed access to the views of the fragment_msg2 layout, whose root is a LinearLayout
 * holding an ImageView, a SmartRefreshLayout, a nested LinearLayout, a RecyclerView and a
 * SkeletonView. inflate builds the tree and hands its root to bind. bind checks the five children
 * by id in a fixed order and either returns a binding or throws for the first one it cannot find.
 */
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

public final class FragmentMsg2Binding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to LinearLayout only when building the result, after all
   * five lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout placeholderLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SkeletonView skeletonView;

  /**
   * Reachable only through bind, which guarantees that all six views are non-null.
   */
  private FragmentMsg2Binding(@NonNull LinearLayout rootView, @NonNull ImageView clearImage,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout placeholderLayout,
      @NonNull RecyclerView recyclerView, @NonNull SkeletonView skeletonView) {
    this.rootView = rootView;
    this.clearImage = clearImage;
    this.refreshLayout = refreshLayout;
    this.placeholderLayout = placeholderLayout;
    this.recyclerView = recyclerView;
    this.skeletonView = skeletonView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsg2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attachment; attaching happens only on request, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_msg2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsg2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookup order decides which id is reported when several are missing. For example, with both
    // iv_clear and rv absent, only iv_clear is named, because the first break ends the search.
    missingId: {
      id = R.id.iv_clear;
      ImageView clearImage = rootView.findViewById(id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ll_placeholder;
      LinearLayout placeholderLayout = rootView.findViewById(id);
      if (placeholderLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skeletonView;
      SkeletonView skeletonView = rootView.findViewById(id);
      if (skeletonView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, even though every
      // child was found.
      return new FragmentMsg2Binding((LinearLayout) rootView, clearImage, refreshLayout,
          placeholderLayout, recyclerView, skeletonView);
    }
    // id is definitely assigned here, because every break follows an assignment to it;
    // getResourceName turns that int back into the resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
