/*
 * Binds the adapter_info_point_card layout by finding the cover frame, cover image, play icon,
 * description and title views under a LinearLayout root and keeping them in final fields. Each
 * inflate overload ends in bind, which either returns a complete binding or throws a
 * NullPointerException naming the first id it did not find.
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
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class InfoPointCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Not looked up by id; bind sets it to the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  private InfoPointCardBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout flCover,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivPlay, @NonNull LinearLayout llRoot,
      @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.flCover = flCover;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.llRoot = llRoot;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static InfoPointCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-based layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoPointCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes the layout params. If attachToParent
    // is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.adapter_info_point_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoPointCardBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the id that was just searched for, and the code after the block
    // turns it into the exception message. Views found before that point are discarded.
    missingId: {
      id = R.id.fl_cover;
      FrameLayout flCover = rootView.findViewById(id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // Needs no null check because the root is given. The cast runs after the iv_play lookup and
      // before tv_des, and throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new InfoPointCardBinding((LinearLayout) rootView, flCover, ivCover, ivPlay, llRoot,
          tvDes, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, which ends in text like id/tv_des, rather than the
    // numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
