/*
 * Gives typed access to an address-editing screen rooted in a LinearLayout: three EditText fields,
 * a set-default image, location and save text views, and a nested HeadBinding for the included
 * head view. Inflation always goes through bind, which resolves children by id in declaration
 * order and is the only caller of the private constructor, so every field is non-null on a built
 * instance. A missing child stops the lookups and raises a NullPointerException naming that
 * child's id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class EditAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText consigneeNameEdit;

  @NonNull
  public final EditText phoneNumberEdit;

  @NonNull
  public final EditText detailedAddressEdit;

  @NonNull
  public final HeadBinding headBinding;

  @NonNull
  public final ImageView setDefaultImage;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView saveText;

  private EditAddressBinding(@NonNull LinearLayout rootView,
      @NonNull EditText consigneeNameEdit, @NonNull EditText phoneNumberEdit,
      @NonNull EditText detailedAddressEdit, @NonNull HeadBinding headBinding,
      @NonNull ImageView setDefaultImage, @NonNull TextView locationText,
      @NonNull TextView saveText) {
    this.rootView = rootView;
    this.consigneeNameEdit = consigneeNameEdit;
    this.phoneNumberEdit = phoneNumberEdit;
    this.detailedAddressEdit = detailedAddressEdit;
    this.headBinding = headBinding;
    this.setDefaultImage = setDefaultImage;
    this.locationText = locationText;
    this.saveText = saveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the inflated root is returned instead of the parent; the
    // parent only provides layout params, and attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_edit_adress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.et_consignee_name;
      EditText consigneeNameEdit = rootView.findViewById(id);
      if (consigneeNameEdit == null) {
        break missingId;
      }

      id = R.id.et_consignee_phone_number;
      EditText phoneNumberEdit = rootView.findViewById(id);
      if (phoneNumberEdit == null) {
        break missingId;
      }

      id = R.id.et_detailed_address;
      EditText detailedAddressEdit = rootView.findViewById(id);
      if (detailedAddressEdit == null) {
        break missingId;
      }

      id = R.id.head;
      // The head is looked up as a plain View and null-checked here, then handed to
      // HeadBinding.bind to build the nested binding from that subtree.
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      HeadBinding headBinding = HeadBinding.bind(head);

      id = R.id.iv_set_default;
      ImageView setDefaultImage = rootView.findViewById(id);
      if (setDefaultImage == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView locationText = rootView.findViewById(id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView saveText = rootView.findViewById(id);
      if (saveText == null) {
        break missingId;
      }

      return new EditAddressBinding((LinearLayout) rootView, consigneeNameEdit, phoneNumberEdit,
          detailedAddressEdit, headBinding, setDefaultImage, locationText, saveText);
    }
    // id holds the last id assigned before the break, so the message names the first view found
    // missing; if the head is absent, for example, the later lookups never run and only the head
    // id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
