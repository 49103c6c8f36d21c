/*
 * Binds a single image list item whose RelativeLayout root holds one ImageView. With only one
 * child to find, bind checks it directly rather than through a labeled block. The root is exposed
 * both through getRoot and through rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class PostsImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShow;

  /**
   * Same object as the root, because bind assigns it from the root without a lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private PostsImageItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivShow,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.ivShow = ivShow;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostsImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_posts_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsImageItemBinding bind(@NonNull View rootView) {
    ImageView ivShow = (ImageView) rootView.findViewById(R.id.iv_show);
    // A missing iv_show is the only way this bind fails with a NullPointerException, and the
    // message carries that ID's resource name.
    if (ivShow == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_show);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root fails with ClassCastException if the layout's root is not a RelativeLayout.
    RelativeLayout rootLayout = (RelativeLayout) rootView;

    return new PostsImageItemBinding((RelativeLayout) rootView, ivShow, rootLayout);
  }
}
