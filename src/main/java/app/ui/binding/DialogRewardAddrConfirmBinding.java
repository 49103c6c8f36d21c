/*
 * Binds the dialog_reward_addr_confrim layout, whose root is a RelativeLayout, to one LinearLayout
 * and six TextViews. inflate creates the tree and passes its root to bind. bind finds each child
 * by id in a fixed order and returns a binding only when all seven exist. Otherwise it throws
 * NullPointerException with the missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

/**
 * {@link ViewBinding} for {@code R.layout.dialog_reward_addr_confrim}
 */
public final class DialogRewardAddrConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id ll_container; unlike the item bindings, container here is a child view, not the
   * root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView area;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView phone;

  private DialogRewardAddrConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView area, @NonNull TextView cancel,
      @NonNull TextView detail, @NonNull TextView name, @NonNull TextView ok,
      @NonNull TextView phone) {
    this.rootView = rootView;
    this.container = container;
    this.area = area;
    this.cancel = cancel;
    this.detail = detail;
    this.name = name;
    this.ok = ok;
    this.phone = phone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardAddrConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardAddrConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the dialog's own root; a true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_reward_addr_confrim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardAddrConfirmBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named.
    int id;
    // Lookups stop at the first null, with id left on that view for the error message.
    missingId: {
      id = R.id.ll_container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView area = rootView.findViewById(id);
      if (area == null) {
        break missingId;
      }

      // This id comes from the R class in com.luck.picture.lib rather than the app's R. The search
      // still runs over this dialog's own tree, so the layout's cancel view must carry that id.
      id = com.luck.picture.lib.R.id.tv_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      // tv_name is also used in the score goods row; findViewById only searches this root's tree,
      // so the shared name does not clash.
      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      // Every child exists by now; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new DialogRewardAddrConfirmBinding((RelativeLayout) rootView, container, area, cancel,
          detail, name, ok, phone);
    }
    // The message names the saved id, e.g. a missing tv_phone ends in id/tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
