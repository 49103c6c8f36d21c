/*
 * Binds the placeholder layout for a note item in the main list. It is a linear root with an
 * avatar, a user info row with nickname and state, an operation icon, a title, a description and a
 * row of three image slots. inflate creates the tree detached, optionally attaches it, and passes
 * it to bind. bind resolves twelve child views by ID in a fixed order and fails on the first
 * missing one. The root appears twice in the binding, as rootView and as container.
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

public final class NotePlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView head;

  /**
   * Typed as plain View, so any view class may sit at this ID, and callers get no image-specific
   * methods from it.
   */
  @NonNull
  public final View image0;

  @NonNull
  public final View image1;

  @NonNull
  public final View image2;

  @NonNull
  public final ImageView op;

  @NonNull
  public final LinearLayout images;

  /**
   * Set from the root itself in bind, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final RelativeLayout userInfoRow;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView state;

  /**
   * Also a plain View; the binding does not require it to be a TextView.
   */
  @NonNull
  public final View title;

  private NotePlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView head, @NonNull View image0, @NonNull View image1,
      @NonNull View image2, @NonNull ImageView op, @NonNull LinearLayout images,
      @NonNull LinearLayout container, @NonNull LinearLayout userInfo,
      @NonNull RelativeLayout userInfoRow, @NonNull TextView desc, @NonNull TextView nickName,
      @NonNull TextView state, @NonNull View title) {
    this.rootView = rootView;
    this.head = head;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.op = op;
    this.images = images;
    this.container = container;
    this.userInfo = userInfo;
    this.userInfoRow = userInfoRow;
    this.desc = desc;
    this.nickName = nickName;
    this.state = state;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root; when parent is non-null it only
    // supplies layout params.
    View root = inflater.inflate(R.layout.adapter_main_list_item_note_placeholder, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotePlaceholderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in the order head, the three image slots, op, images, userInfo, userInfoRow,
      // desc, nickName, state, title. The first null ends the block with id pointing at that view.
      id = R.id.iv_head;
      RoundedImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_image_0;
      View image0 = rootView.findViewById(id);
      if (image0 == null) {
        break missingId;
      }

      id = R.id.iv_image_1;
      View image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.iv_image_2;
      View image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.iv_op;
      ImageView op = rootView.findViewById(id);
      if (op == null) {
        break missingId;
      }

      id = R.id.ll_images;
      LinearLayout images = rootView.findViewById(id);
      if (images == null) {
        break missingId;
      }

      // The cast sits between the images and user info lookups. A root that is not a LinearLayout
      // therefore throws ClassCastException only once the first six lookups have succeeded.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ll_user_info;
      LinearLayout userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout userInfoRow = rootView.findViewById(id);
      if (userInfoRow == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Since title is held as View, whatever view carries this ID is accepted, of any class.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootLayout and the cast root are the same object, filling both rootView and container.
      return new NotePlaceholderBinding((LinearLayout) rootView, head, image0, image1, image2, op,
          images, rootLayout, userInfo, userInfoRow, desc, nickName, state, title);
    }
    // Only the break path reaches here. For example, if tv_nick_name is absent, the nine lookups
    // before it have passed and the message names tv_nick_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
