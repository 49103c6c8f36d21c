/*
 * Binds the adapter_recommend_focus_user_note layout. Under a LinearLayout root it exposes a
 * user-info block with avatar, nickname, description and the tv_focus and tv_focused labels, plus
 * an image area with three numbered slots, each made of a frame, an image and a play icon. bind
 * resolves sixteen child ids in a fixed order and throws a NullPointerException naming the first
 * one absent. The root is stored twice, as root and as container. The inflate overloads build the
 * tree and hand it to bind.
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

public final class RecommendFocusUserNoteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout images;

  @NonNull
  public final FrameLayout note0;

  @NonNull
  public final FrameLayout note1;

  @NonNull
  public final FrameLayout note2;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RoundedImageView image0;

  @NonNull
  public final RoundedImageView image1;

  @NonNull
  public final RoundedImageView image2;

  @NonNull
  public final ImageView play0;

  @NonNull
  public final ImageView play1;

  @NonNull
  public final ImageView play2;

  /**
   * Refers to the same LinearLayout as root, because bind passes rootView for both, so container
   * == getRoot() always holds.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView focus;

  @NonNull
  public final TextView focused;

  @NonNull
  public final TextView nickName;

  /**
   * Arguments are positional and many share a type: three FrameLayout slots after images, four
   * RoundedImageViews, three ImageViews and four TextViews. Swapping two of the same type compiles
   * but binds the wrong views, so the order must match the call in bind.
   */
  private RecommendFocusUserNoteItemBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout images, @NonNull FrameLayout note0, @NonNull FrameLayout note1,
      @NonNull FrameLayout note2, @NonNull RoundedImageView avatar, @NonNull RoundedImageView image0,
      @NonNull RoundedImageView image1, @NonNull RoundedImageView image2, @NonNull ImageView play0,
      @NonNull ImageView play1, @NonNull ImageView play2, @NonNull LinearLayout container,
      @NonNull LinearLayout userInfo, @NonNull TextView desc, @NonNull TextView focus,
      @NonNull TextView focused, @NonNull TextView nickName) {
    this.root = root;
    this.images = images;
    this.note0 = note0;
    this.note1 = note1;
    this.note2 = note2;
    this.avatar = avatar;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.play0 = play0;
    this.play1 = play1;
    this.play2 = play2;
    this.container = container;
    this.userInfo = userInfo;
    this.desc = desc;
    this.focus = focus;
    this.focused = focused;
    this.nickName = nickName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecommendFocusUserNoteItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run from fl_images through tv_nick_name, with id updated before each. If iv_image_1
    // and tv_focus are both missing, id holds R.id.iv_image_1 when the block is left, and only
    // that name appears in the message.
    missingId: {
      id = R.id.fl_images;
      FrameLayout images = rootView.findViewById(R.id.fl_images);
      if (images == null) {
        break missingId;
      }

      id = R.id.fl_note_0;
      FrameLayout note0 = rootView.findViewById(R.id.fl_note_0);
      if (note0 == null) {
        break missingId;
      }

      id = R.id.fl_note_1;
      FrameLayout note1 = rootView.findViewById(R.id.fl_note_1);
      if (note1 == null) {
        break missingId;
      }

      id = R.id.fl_note_2;
      FrameLayout note2 = rootView.findViewById(R.id.fl_note_2);
      if (note2 == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView avatar = rootView.findViewById(R.id.iv_head);
      if (avatar == null) {
        break missingId;
      }

      // The _0, _1 and _2 suffixes of the image and play ids carry over into the field names. So
      // note0, image0 and play0 all come from ids ending in _0, and likewise for 1 and 2.
      id = R.id.iv_image_0;
      RoundedImageView image0 = rootView.findViewById(R.id.iv_image_0);
      if (image0 == null) {
        break missingId;
      }

      id = R.id.iv_image_1;
      RoundedImageView image1 = rootView.findViewById(R.id.iv_image_1);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.iv_image_2;
      RoundedImageView image2 = rootView.findViewById(R.id.iv_image_2);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.iv_play_0;
      ImageView play0 = rootView.findViewById(R.id.iv_play_0);
      if (play0 == null) {
        break missingId;
      }

      id = R.id.iv_play_1;
      ImageView play1 = rootView.findViewById(R.id.iv_play_1);
      if (play1 == null) {
        break missingId;
      }

      id = R.id.iv_play_2;
      ImageView play2 = rootView.findViewById(R.id.iv_play_2);
      if (play2 == null) {
        break missingId;
      }

      // The root needs no lookup, so id is not updated and no missing check applies here. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_user_info;
      LinearLayout userInfo = rootView.findViewById(R.id.ll_user_info);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView desc = rootView.findViewById(R.id.tv_des);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView focus = rootView.findViewById(R.id.tv_focus);
      if (focus == null) {
        break missingId;
      }

      id = R.id.tv_focused;
      TextView focused = rootView.findViewById(R.id.tv_focused);
      if (focused == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickName = rootView.findViewById(R.id.tv_nick_name);
      if (nickName == null) {
        break missingId;
      }

      // rootView is passed twice, once as root and once as container. Both fields therefore point
      // to the same view.
      return new RecommendFocusUserNoteItemBinding((LinearLayout) rootView, images, note0, note1,
          note2, avatar, image0, image1, image2, play0, play1, play2, container, userInfo, desc,
          focus, focused, nickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecommendFocusUserNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendFocusUserNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root, which bind must receive.
    // The optional attach follows, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_recommend_focus_user_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
