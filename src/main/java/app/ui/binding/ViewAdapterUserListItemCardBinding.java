/*
 * Binds the views of one user list card layout to typed fields so an adapter can fill them without
 * repeated lookups. inflate creates the card from its layout resource, optionally attaching it to
 * a parent, and passes the root to bind. bind takes the root LinearLayout itself as the container
 * and looks up five children by id, throwing for the first one that is missing.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewAdapterUserListItemCardBinding implements ViewBinding {
  /**
   * Card root, cast to LinearLayout inside bind after the avatar lookup succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  /**
   * Same view as the root: bind assigns it by casting rootView rather than searching for an id.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final View dividerLine;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ViewAdapterUserListItemCardBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull LinearLayout containerLayout,
      @NonNull TextView descriptionText, @NonNull TextView followText,
      @NonNull TextView nickNameText, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.containerLayout = containerLayout;
    this.descriptionText = descriptionText;
    this.followText = followText;
    this.nickNameText = nickNameText;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterUserListItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes have no container to build params from, and
    // the card is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdapterUserListItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the card; the parent, if given, is used only to
    // build layout params. attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_adapter_user_list_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdapterUserListItemCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The avatar is checked first, so a card missing it reports iv_head even if later ids are
      // also absent.
      id = R.id.iv_head;
      RoundedImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      // This cast runs only after iv_head is found, so a non-LinearLayout root surfaces here as
      // ClassCastException, not as a missing-view error.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tv_dec;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView followText = rootView.findViewById(id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickNameText = rootView.findViewById(id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      return new ViewAdapterUserListItemCardBinding((LinearLayout) rootView, avatarImage,
          containerLayout, descriptionText, followText, nickNameText, dividerLine);
    }
    // Example: with iv_head present but tv_dec missing, the break leaves id at R.id.tv_dec, and
    // that resource's name is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
