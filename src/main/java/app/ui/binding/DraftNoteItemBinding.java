/*
 * Binds the adapter_item_draft_note layout: a LinearLayout row holding an image frame, cover,
 * delete and video-flag images, and time, title and large-title text views. The inflate overloads
 * build the tree and hand it to bind, which looks up the seven children by id in a fixed order and
 * stops at the first null. A failed lookup ends in a NullPointerException carrying the view's
 * resource name. A full set reaches the private constructor, so each public field is set once and
 * is never null.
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

public final class DraftNoteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivVideoFlag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBig;

  private DraftNoteItemBinding(@NonNull LinearLayout root, @NonNull FrameLayout flImage,
      @NonNull ImageView ivCover, @NonNull ImageView ivDel, @NonNull ImageView ivVideoFlag,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvTitleBig) {
    this.root = root;
    this.flImage = flImage;
    this.ivCover = ivCover;
    this.ivDel = ivDel;
    this.ivVideoFlag = ivVideoFlag;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitleBig = tvTitleBig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DraftNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params. The
    // three-argument overload, given the container, keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_draft_note, parent, false);
    // attachToParent true calls addView directly, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftNoteItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.fl_image;
      FrameLayout flImage = rootView.findViewById(id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_video_flag;
      ImageView ivVideoFlag = rootView.findViewById(id);
      if (ivVideoFlag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_big;
      TextView tvTitleBig = rootView.findViewById(id);
      if (tvTitleBig == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. ivCover, ivDel and ivVideoFlag
      // share a type, and so do tvTime, tvTitle and tvTitleBig, so a swap would compile and bind
      // the wrong view.
      return new DraftNoteItemBinding((LinearLayout) rootView, flImage, ivCover, ivDel, ivVideoFlag,
          tvTime, tvTitle, tvTitleBig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
