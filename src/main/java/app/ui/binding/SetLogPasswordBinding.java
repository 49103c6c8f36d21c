/*
 * Binds the password-setting screen from activity_set_log_password: a LinearLayout root with two
 * EditText fields, an included head layout wrapped in HeadBinding, and a confirm text. bind looks
 * up the children in the order et_confirm, et_new_password, head, tv_ok, and throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class SetLogPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view found under et_confirm.
   */
  @NonNull
  public final EditText etConfirmPassword;

  /**
   * Holds the view found under et_new_password. The field names differ from the ID names, so match
   * them through the constructor assignments.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final TextView tvOk;

  /**
   * Takes etConfirm before etNewPassword. Both are EditText, so swapped arguments would still
   * compile but bind each field to the other input.
   */
  private SetLogPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etConfirm,
      @NonNull EditText etNewPassword, @NonNull HeadBinding head, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.etConfirmPassword = etConfirm;
    this.etPassword = etNewPassword;
    this.head = head;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetLogPasswordBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.et_confirm;
      EditText etConfirm = (EditText) view.findViewById(id);
      if (etConfirm == null) {
        break missingId;
      }
      id = R.id.et_new_password;
      EditText etNewPassword = (EditText) view.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }
      id = R.id.head;
      View head = view.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // The head view is wrapped before tv_ok is checked, so HeadBinding.bind runs even when tv_ok
      // then turns out to be missing.
      HeadBinding binding_head = HeadBinding.bind(head);
      id = R.id.tv_ok;
      TextView tvOk = (TextView) view.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }
      return new SetLogPasswordBinding((LinearLayout) view, etConfirm, etNewPassword,
          binding_head, tvOk);
    }
    // A layout lacking tv_ok reaches here with id set to R.id.tv_ok, whose full resource name goes
    // into the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SetLogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetLogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_set_log_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
