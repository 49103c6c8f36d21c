/*
 * Wraps the layout adapter_activity_item_style1 and holds direct references to its
 * RoundedImageView and four TextViews, so callers need no repeated id lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind resolves each child by id, stops at the
 * first missing one, and only then calls the private constructor. The fields are final, and the
 * root LinearLayout is also exposed as the public layout field.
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

public final class ActivityItemBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDes2;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way to get an instance, which is what keeps every field
   * non-null.
   */
  private ActivityItemBinding2(@NonNull LinearLayout root, @NonNull LinearLayout layout,
      @NonNull RoundedImageView roundedImage, @NonNull TextView tvDes, @NonNull TextView tvDes2,
      @NonNull TextView tvState, @NonNull TextView tvTitle) {
    this.root = root;
    this.layout = layout;
    this.roundedImage = roundedImage;
    this.tvDes = tvDes;
    this.tvDes2 = tvDes2;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so whoever
    // adds the root must size it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without adding the view. Attaching is done separately below, so an attachToParent of true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_activity_item_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemBinding2 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      // The root view doubles as the "layout" view.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.riv;
      RoundedImageView roundedImage = (RoundedImageView) rootView.findViewById(id);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = (TextView) rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_des2;
      TextView tvDes2 = (TextView) rootView.findViewById(id);
      if (tvDes2 == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = (TextView) rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityItemBinding2((LinearLayout) rootView, layout, roundedImage, tvDes, tvDes2,
          tvState, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
