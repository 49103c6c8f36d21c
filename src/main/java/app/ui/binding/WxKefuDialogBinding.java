/*
 * Binds the dialog_wx_kefu layout to typed fields: a RelativeLayout root with the ImageViews
 * ivClose and ivCode, the LinearLayout llContainer and the TextViews tvCancel and tvOk. inflate
 * builds the layout and calls bind. bind resolves the five children in that order and either
 * returns a binding over them or throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class WxKefuDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private WxKefuDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivCode, @NonNull LinearLayout llContainer, @NonNull TextView tvCancel,
      @NonNull TextView tvOk) {
    this.root = rootView;
    this.ivClose = ivClose;
    this.ivCode = ivCode;
    this.llContainer = llContainer;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WxKefuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxKefuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while attachToParent is false still yields layout params suited to it. The
    // view is attached by hand below, so bind always receives the layout root, and attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wx_kefu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxKefuDialogBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // A null result at any step breaks out with id holding the view sought, which the code after
    // this block turns into the error message.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      // tv_cancel is resolved from another package's R class instead of the app's own, so this
      // lookup matches whichever view in the layout carries that id value.
      id = com.luck.picture.lib.R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast happens only after all five lookups succeed, so a root of another type throws
      // ClassCastException instead.
      return new WxKefuDialogBinding((RelativeLayout) rootView, ivClose, ivCode, llContainer,
          tvCancel, tvOk);
    }
    // For example, if tv_ok is missing, id equals R.id.tv_ok here and the message ends with
    // id/tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
