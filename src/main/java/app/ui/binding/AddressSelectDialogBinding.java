/*
 * Binds the address-selection dialog layout: a LinearLayout root holding a close icon, a
 * RecyclerView list and two text views. inflate creates the tree from dialog_address_select and
 * calls bind. bind fetches the four children by ID in a fixed order and builds the holder. The
 * first child not found ends bind with a NullPointerException naming that ID, so the constructor
 * is reached only when all four exist.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class AddressSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvOk;

  private AddressSelectDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvList, @NonNull TextView tvAdd, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.tvAdd = tvAdd;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSelectDialogBinding bind(@NonNull View view) {
    int id;
    // id is set before each lookup so that a break carries out the ID that just failed. If
    // iv_close exists but rv_list does not, the message names rv_list and tv_add is never looked
    // up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) view.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) view.findViewById(id);
      if (rvList == null) {
        break missingId;
      }
      id = R.id.tv_add;
      TextView tvAdd = (TextView) view.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }
      id = R.id.tv_ok;
      TextView tvOk = (TextView) view.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }
      // The root must be a LinearLayout; this cast comes only after all four children are found,
      // so a wrong root type surfaces as a ClassCastException rather than the missing-ID error.
      return new AddressSelectDialogBinding((LinearLayout) view, ivClose, rvList, tvAdd, tvOk);
    }
    // Reached only through a break; getResourceName gives the full resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AddressSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. With attachToParent true it must be non-null,
    // since addView is called on it after inflation.
    View root = inflater.inflate(R.layout.dialog_address_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
