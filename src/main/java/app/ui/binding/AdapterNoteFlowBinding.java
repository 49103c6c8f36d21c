/*
 * Binds the adapter_note_flow layout, rooted at a LinearLayout, to typed fields for its nine
 * required child views. These are a CornerFrameLayout, a RoundedImageView, two ImageViews, a
 * LinearLayout and four TextViews. Both inflate overloads end in bind, which finds each view by ID
 * in a fixed order and, once all are present, hands them to the private constructor. The first ID
 * that is not found ends the search and is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.widget.CornerFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AdapterNoteFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CornerFrameLayout imageFrame;

  @NonNull
  public final ImageView cover;

  /**
   * Bound from the ID iv_head, so this field's name and its layout ID differ.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView videoFlag;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleBig;

  @NonNull
  public final TextView zan;

  private AdapterNoteFlowBinding(@NonNull LinearLayout rootView,
      @NonNull CornerFrameLayout imageFrame, @NonNull ImageView cover,
      @NonNull RoundedImageView avatar, @NonNull ImageView videoFlag, @NonNull LinearLayout info,
      @NonNull TextView nickName, @NonNull TextView title, @NonNull TextView titleBig,
      @NonNull TextView zan) {
    this.rootView = rootView;
    this.imageFrame = imageFrame;
    this.cover = cover;
    this.avatar = avatar;
    this.videoFlag = videoFlag;
    this.info = info;
    this.nickName = nickName;
    this.title = title;
    this.titleBig = titleBig;
    this.zan = zan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNoteFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNoteFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params only, and the
    // addView below attaches. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_note_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNoteFlowBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's ID.
    int id;
    // Order: cfl_image, iv_cover, iv_head, iv_video_flag, ll_info, tv_nick_name, tv_title,
    // tv_title_big, tv_zan. If iv_cover and tv_zan are both missing, the search stops at iv_cover,
    // and tv_zan is not reached.
    missingId: {
      id = R.id.cfl_image;
      CornerFrameLayout imageFrame = rootView.findViewById(id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // findViewById is generic, so the result is cast to RoundedImageView on assignment. A view
      // with this ID but another type fails with a ClassCastException rather than the
      // NullPointerException below.
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_video_flag;
      ImageView videoFlag = rootView.findViewById(id);
      if (videoFlag == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title_big;
      TextView titleBig = rootView.findViewById(id);
      if (titleBig == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      TextView zan = rootView.findViewById(id);
      if (zan == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails after all nine lookups succeeded.
      return new AdapterNoteFlowBinding((LinearLayout) rootView, imageFrame, cover, avatar,
          videoFlag, info, nickName, title, titleBig, zan);
    }
    // Converts the ID left in id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
