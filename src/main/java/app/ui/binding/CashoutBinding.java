/*
 * Binds the layout activity_creator_cashout: an MEditText, a nested header bound through
 * HeadBinding, an ImageView, a LinearLayout and four TextViews. inflate builds the tree and always
 * ends in bind. bind looks the children up in a fixed order, stops at the first missing id and
 * reports it by resource name. Only bind reaches the private constructor, so a returned binding
 * never has a null view.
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

public final class CashoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MEditText etInput;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final ImageView ivInputClear;

  @NonNull
  public final LinearLayout llPlatform;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCashall;

  @NonNull
  public final TextView tvTip;

  private CashoutBinding(@NonNull LinearLayout root, @NonNull MEditText etInput,
      @NonNull HeadBinding head, @NonNull ImageView ivInputClear, @NonNull LinearLayout llPlatform,
      @NonNull TextView tvAccount, @NonNull TextView tvApply, @NonNull TextView tvCashall,
      @NonNull TextView tvTip) {
    this.root = root;
    this.etInput = etInput;
    this.head = head;
    this.ivInputClear = ivInputClear;
    this.llPlatform = llPlatform;
    this.tvAccount = tvAccount;
    this.tvApply = tvApply;
    this.tvCashall = tvCashall;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CashoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only for layout params. Attachment happens in the next step, so a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_creator_cashout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashoutBinding bind(@NonNull View rootView) {
    // The last id assigned before a break is the missing one, which the code after the labeled
    // block turns into a resource name.
    int id;
    missingId: {
      // Filled from the et id; the view found there must be an MEditText or a subclass, or the
      // cast throws ClassCastException instead of the missing-id error.
      id = R.id.et;
      MEditText etInput = (MEditText) rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.head;
      // Looked up as a plain View because it is handed to HeadBinding.bind rather than cast here.
      // Anything that call throws surfaces before iv_input_clear and the later ids are checked.
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.iv_input_clear;
      ImageView ivInputClear = (ImageView) rootView.findViewById(id);
      if (ivInputClear == null) {
        break missingId;
      }

      id = R.id.ll_platform;
      LinearLayout llPlatform = (LinearLayout) rootView.findViewById(id);
      if (llPlatform == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = (TextView) rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = (TextView) rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_cashall;
      TextView tvCashall = (TextView) rootView.findViewById(id);
      if (tvCashall == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new CashoutBinding((LinearLayout) rootView, etInput, binding_head, ivInputClear,
          llPlatform, tvAccount, tvApply, tvCashall, tvTip);
    }
    // getResourceName gives a package:type/entry name, so a missing tv_tip reports a name ending
    // in id/tv_tip. It throws NotFoundException itself if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
