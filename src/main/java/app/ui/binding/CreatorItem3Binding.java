/*
 * Gives typed access to a list item rooted in a LinearLayout, with a rounded image, an inner
 * container and three text views. Inflating goes through bind, which resolves each child by id and
 * is the only way to reach the private constructor, so a built instance never holds a null field.
 * The root is exposed twice, as the private root returned by getRoot and as the public itemLayout.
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

public final class CreatorItem3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView postImage;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView hotText;

  @NonNull
  public final TextView titleText;

  private CreatorItem3Binding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView postImage, @NonNull LinearLayout containerLayout,
      @NonNull LinearLayout itemLayout, @NonNull TextView descriptionText,
      @NonNull TextView hotText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.postImage = postImage;
    this.containerLayout = containerLayout;
    this.itemLayout = itemLayout;
    this.descriptionText = descriptionText;
    this.hotText = hotText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the inflated item itself comes back, not the parent, which
    // only supplies layout params; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_creator_item3_list_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorItem3Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_post;
      RoundedImageView postImage = rootView.findViewById(id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      // itemLayout is the root itself, so no lookup or null check is needed here; id is reassigned
      // before the next lookup, so a missing tv_des is still reported under its own id.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.tv_des;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView hotText = rootView.findViewById(id);
      if (hotText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new CreatorItem3Binding((LinearLayout) rootView, postImage, containerLayout,
          itemLayout, descriptionText, hotText, titleText);
    }
    // Only the first missing view in check order is named; if both tv_hot and tv_title are absent,
    // for example, id still holds the tv_hot id and the message ends with the resource name for
    // id/tv_hot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
