/*
 * Binds the view_list_image_item layout under a RelativeLayout root: a placeholder image, a
 * rounded image, two further image views and a plain mask view. Both inflate overloads end in
 * bind, which checks the five ids in order. bind either returns a complete instance or throws,
 * naming the first absent id.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ListImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final RoundedImageView ivShow;

  @NonNull
  public final ImageView ivShowVideo;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Typed as a plain View, so any view class under view_video_mask passes the lookup.
   */
  @NonNull
  public final View viewVideoMask;

  private ListImageItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPlaceholder,
      @NonNull RoundedImageView ivShow, @NonNull ImageView ivShowVideo,
      @NonNull ImageView ivVideo, @NonNull View viewVideoMask) {
    this.rootView = rootView;
    this.ivPlaceholder = ivPlaceholder;
    this.ivShow = ivShow;
    this.ivShowVideo = ivShowVideo;
    this.ivVideo = ivVideo;
    this.viewVideoMask = viewVideoMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. It must be non-null when attachToParent is true, since
    // the root is then added to it.
    View root = inflater.inflate(R.layout.view_list_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListImageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_placeholder;
      ImageView ivPlaceholder = (ImageView) rootView.findViewById(id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_show;
      // The cast requires a RoundedImageView under iv_show. A plain ImageView there throws
      // ClassCastException, not the missing-view exception.
      RoundedImageView ivShow = (RoundedImageView) rootView.findViewById(id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.iv_show_video;
      ImageView ivShowVideo = (ImageView) rootView.findViewById(id);
      if (ivShowVideo == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = (ImageView) rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.view_video_mask;
      View viewVideoMask = rootView.findViewById(id);
      if (viewVideoMask == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast is checked last, after all five children have
      // been found.
      return new ListImageItemBinding((RelativeLayout) rootView, ivPlaceholder, ivShow, ivShowVideo,
          ivVideo, viewVideoMask);
    }
    // For example, with iv_placeholder, iv_show and iv_show_video found but iv_video absent, id
    // equals R.id.iv_video here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
