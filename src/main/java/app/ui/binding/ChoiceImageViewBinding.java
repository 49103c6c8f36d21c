/*
 * Binds the view_choice_image layout, a LinearLayout root holding the TextViews tvAlbum, tvCancel
 * and tvTakePicture, to typed fields. inflate creates the layout and hands its root to bind. bind
 * looks up the three children in a fixed order and throws a NullPointerException naming the first
 * one that is missing.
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

public final class ChoiceImageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTakePicture;

  private ChoiceImageViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAlbum,
      @NonNull TextView tvCancel, @NonNull TextView tvTakePicture) {
    this.root = rootView;
    this.tvAlbum = tvAlbum;
    this.tvCancel = tvCancel;
    this.tvTakePicture = tvTakePicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChoiceImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params; it is attached separately
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_choice_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceImageViewBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_album;
      TextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's own, so the lookup
      // matches whichever view carries that id value.
      id = com.luck.picture.lib.R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_take_picture;
      TextView tvTakePicture = rootView.findViewById(id);
      if (tvTakePicture == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, and a root that is not a LinearLayout
      // throws ClassCastException instead.
      return new ChoiceImageViewBinding((LinearLayout) rootView, tvAlbum, tvCancel,
          tvTakePicture);
    }
    // For example, when tv_take_picture is missing, id still holds R.id.tv_take_picture and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
