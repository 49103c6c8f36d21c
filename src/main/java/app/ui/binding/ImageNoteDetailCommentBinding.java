/*
 * Binds the adapter_image_note_detail_comment layout, whose root is a LinearLayout, to typed view
 * fields. The inflate overloads inflate the layout without attaching it, add it to the parent only
 * if asked, and pass the root to bind. bind resolves each child by ID in a fixed order. It either
 * builds the binding or throws an exception naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ImageNoteDetailCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final LinearLayout llOp;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as plain View, so the lookup for R.id.v_highlight accepts any view class and can fail
   * only by the ID being absent.
   */
  @NonNull
  public final View vHighlight;

  /**
   * Only bind calls this, after all nine lookups have returned non-null views.
   */
  private ImageNoteDetailCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivHead, @NonNull ImageView ivMore, @NonNull ImageView ivReply,
      @NonNull LinearLayout llOp, @NonNull RelativeLayout rlItem, @NonNull TextView tvContent,
      @NonNull TextView tvNickName, @NonNull TextView tvTime, @NonNull View vHighlight) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivMore = ivMore;
    this.ivReply = ivReply;
    this.llOp = llOp;
    this.rlItem = rlItem;
    this.tvContent = tvContent;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
    this.vHighlight = vHighlight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageNoteDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent is used and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageNoteDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which lets bind cast it to LinearLayout.
    // When a parent is given, it is used only to build the root's LayoutParams at this step.
    View root = inflater.inflate(R.layout.adapter_image_note_detail_comment, parent, false);
    // parent must be non-null whenever this is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageNoteDetailCommentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
    // Breaking out leaves id set to the failing ID. iv_head is checked first, so a row missing
    // both iv_head and tv_time is reported as iv_head.
    missingId: {
      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_reply;
      ImageView ivReply = rootView.findViewById(id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.ll_op;
      LinearLayout llOp = rootView.findViewById(id);
      if (llOp == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = rootView.findViewById(id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_highlight;
      View vHighlight = rootView.findViewById(id);
      if (vHighlight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ImageNoteDetailCommentBinding((LinearLayout) rootView, ivHead, ivMore, ivReply,
          llOp, rlItem, tvContent, tvNickName, tvTime, vHighlight);
    }
    // The message carries the resource name of the last ID assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
