/*
 * Binds the adapter_item_address layout, whose root is a LinearLayout. It gives typed access to
 * two ImageViews, two TextViews, and the root again as the field layout. bind checks four child
 * IDs in order. On the first one not found, it throws a NullPointerException with that ID's
 * resource name. inflate only inflates and delegates to bind.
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

public final class AdapterItemAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final ImageView radioImage;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView userInfo;

  private AdapterItemAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView editImage,
      @NonNull ImageView radioImage, @NonNull LinearLayout layout, @NonNull TextView address,
      @NonNull TextView userInfo) {
    this.rootView = rootView;
    this.editImage = editImage;
    this.radioImage = radioImage;
    this.layout = layout;
    this.address = address;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params only, and the
    // addView below attaches. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemAddressBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's ID.
    int id;
    // Order: iv_edit, iv_radio, tv_addr, tv_user_info. For example, if iv_radio is missing, id
    // still holds R.id.iv_radio when the block is left, and that name is reported.
    missingId: {
      id = R.id.iv_edit;
      ImageView editImage = rootView.findViewById(id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.iv_radio;
      ImageView radioImage = rootView.findViewById(id);
      if (radioImage == null) {
        break missingId;
      }

      // The root itself is used as layout with no lookup, so this step cannot fail on a missing
      // ID, and layout and getRoot() return the same object. A root that is not a LinearLayout
      // fails here with a ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_addr;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts see the same object.
      return new AdapterItemAddressBinding((LinearLayout) rootView, editImage, radioImage, layout,
          address, userInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
