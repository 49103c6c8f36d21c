/*
 * Wraps the view_image_select_item layout, whose root is a FrameLayout exposed both by getRoot and
 * by the rootLayout field. bind looks up fl_add, iv_image (a RoundedImageView), iv_image_del and
 * tv_edit in order and stores them, throwing a NullPointerException for the first ID not found.
 * rootLayout needs no lookup because it is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ImageSelectItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAdd;

  /**
   * This is the same object as rootView, cast to FrameLayout in bind; it is public, while rootView
   * is reachable only through getRoot.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final ImageView ivImageDel;

  @NonNull
  public final TextView tvEdit;

  private ImageSelectItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAdd,
      @NonNull FrameLayout rootLayout, @NonNull RoundedImageView ivImage,
      @NonNull ImageView ivImageDel, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.flAdd = flAdd;
    this.rootLayout = rootLayout;
    this.ivImage = ivImage;
    this.ivImageDel = ivImageDel;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; when attachToParent is true the root is added with
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_image_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSelectItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the error after the block reports the right resource
    // name.
    missingId: {
      id = R.id.fl_add;
      FrameLayout flAdd = rootView.findViewById(id);
      if (flAdd == null) {
        break missingId;
      }

      // Taken from the root without findViewById, so this step cannot break out of the block; a
      // root that is not a FrameLayout throws ClassCastException here.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.iv_image;
      RoundedImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_del;
      ImageView ivImageDel = rootView.findViewById(id);
      if (ivImageDel == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      return new ImageSelectItemBinding((FrameLayout) rootView, flAdd, rootLayout, ivImage,
          ivImageDel, tvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
