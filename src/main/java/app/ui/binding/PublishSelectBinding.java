/*
 * Gives typed access to a layout with three TextViews under a LinearLayout root: a draft count and
 * two choice labels. bind finds them by id in order and returns an instance that never changes, or
 * throws with the first missing one. inflate builds the view tree and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class PublishSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDraftCount;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvVideo;

  /**
   * Private constructor; only bind calls it, once all three views are known to be non-null.
   */
  private PublishSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDraftCount,
      @NonNull TextView tvImage, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.tvDraftCount = tvDraftCount;
    this.tvImage = tvImage;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; attaching is left to the next step.
    View root = inflater.inflate(R.layout.dialog_publish_select, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishSelectBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // Order matters only for the error: the first absent id in this sequence is the one
      // reported.
      id = R.id.tv_draft_count;
      TextView tvDraftCount = rootView.findViewById(id);
      if (tvDraftCount == null) {
        break missingId;
      }

      id = R.id.tv_image;
      TextView tvImage = rootView.findViewById(id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // succeeded.
      return new PublishSelectBinding((LinearLayout) rootView, tvDraftCount, tvImage, tvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
