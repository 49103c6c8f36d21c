/*
 * Builds a holder for the dialog_cashout_platform_select layout, exposing its root LinearLayout
 * and the ivClose, tvAccount and tvEdit children. The one-argument inflate delegates with no
 * parent and no attach. The three-argument form inflates and optionally adds the root to the
 * parent. Both end in bind, which also works on a view that is already inflated.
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

public final class CashoutPlatformSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvEdit;

  /**
   * Only bind calls this, so each view passed in has already been checked non-null.
   */
  private CashoutPlatformSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvAccount, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAccount = tvAccount;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashoutPlatformSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashoutPlatformSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root rather than the
    // parent, which is the view bind needs to search.
    View root = inflater.inflate(R.layout.dialog_cashout_platform_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashoutPlatformSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so the exception names only the
      // earliest missing id. For example, it names iv_close when both iv_close and tv_edit are
      // absent.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      return new CashoutPlatformSelectBinding((LinearLayout) rootView, ivClose, tvAccount, tvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
