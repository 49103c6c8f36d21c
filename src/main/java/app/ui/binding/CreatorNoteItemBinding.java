/*
 * Wraps the creator note list item layout in one holder of final view references. inflate builds
 * the view tree and bind checks seven children by id in a fixed order, then stores them with the
 * root. The first lookup that returns null ends the labeled block, and the id set last becomes the
 * resource name in the thrown exception, so reordering the lookups changes which name a broken
 * layout reports. llItem is never looked up; it is the root view itself.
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

public final class CreatorNoteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPost;

  @NonNull
  public final RoundedImageView ivPost;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Same object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private CreatorNoteItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flPost,
      @NonNull RoundedImageView ivPost, @NonNull ImageView ivVideo, @NonNull LinearLayout llItem,
      @NonNull TextView tvDate, @NonNull TextView tvState, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.flPost = flPost;
    this.ivPost = ivPost;
    this.ivVideo = ivVideo;
    this.llItem = llItem;
    this.tvDate = tvDate;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the addView below; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.adapter_creator_m_note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorNoteItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fl_post;
      FrameLayout flPost = rootView.findViewById(id);
      if (flPost == null) {
        break missingId;
      }

      id = R.id.iv_post;
      RoundedImageView ivPost = rootView.findViewById(id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      // No id is set for this step because the root is used directly, so a failure is never
      // reported under it. A root that is not a LinearLayout throws ClassCastException instead of
      // reaching the error message.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      // findViewById searches the root and all its descendants, so this view may sit at any depth
      // under the root.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new CreatorNoteItemBinding((LinearLayout) rootView, flPost, ivPost, ivVideo, llItem,
          tvDate, tvState, tvTitle, vLine);
    }
    // Example: if tv_state is absent, id still holds R.id.tv_state when the block exits, so the
    // message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
