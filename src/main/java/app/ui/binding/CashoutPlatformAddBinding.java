/*
 * Binds the dialog_cashout_platform_add layout: inflate builds the view tree and passes it to
 * bind, which finds the edit field, close icon and two text views by ID and stores them in public
 * final fields. bind throws at the first ID it cannot find, so any binding it returns holds all
 * four views.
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
import com.obrevan.jiazhiquan.widget.MEditText;

public final class CashoutPlatformAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MEditText et;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTip;

  private CashoutPlatformAddBinding(@NonNull LinearLayout rootView, @NonNull MEditText et,
      @NonNull ImageView ivClose, @NonNull TextView tvOk, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.et = et;
    this.ivClose = ivClose;
    this.tvOk = tvOk;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashoutPlatformAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashoutPlatformAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the inflater can size the root from parent's
    // layout params; attaching is done by hand below, and parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cashout_platform_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashoutPlatformAddBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; checks run in
    // field order, so only the first absent one is reported.
    missingId: {
      id = R.id.et;
      MEditText et = (MEditText) rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = (TextView) rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new CashoutPlatformAddBinding((LinearLayout) rootView, et, ivClose, tvOk, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
