/*
 * Gives typed access to the cash-out breakdown dialog layout, whose root is a RelativeLayout. The
 * dialog holds a close icon, two help icons, three LinearLayout groups and seven texts for the
 * amounts, rates and confirm action. inflate and bind share one path: the layout is inflated,
 * attached only if asked, and then bind resolves all thirteen children in a fixed order. If any
 * child is missing, bind throws with its resource name, so a binding that is returned always has
 * every field set.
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

public final class DialogCashoutCalcInfoBinding implements ViewBinding {
  /**
   * The root type here is RelativeLayout, not the LinearLayout that other bindings use. bind's
   * cast and getRoot both depend on it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFeeHelp;

  @NonNull
  public final ImageView ivTaxHelp;

  /**
   * llContainer, llFee and llTax are groups inside the dialog. They are kept as references so
   * callers can change the whole group, not just its texts.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llFee;

  @NonNull
  public final LinearLayout llTax;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvFeeAmount;

  @NonNull
  public final TextView tvFeeinfo;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTaxAmount;

  @NonNull
  public final TextView tvTaxRate;

  @NonNull
  public final TextView tvTransAmount;

  private DialogCashoutCalcInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivFeeHelp, @NonNull ImageView ivTaxHelp,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llFee, @NonNull LinearLayout llTax,
      @NonNull TextView tvAmount, @NonNull TextView tvFeeAmount, @NonNull TextView tvFeeinfo,
      @NonNull TextView tvOk, @NonNull TextView tvTaxAmount, @NonNull TextView tvTaxRate,
      @NonNull TextView tvTransAmount) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFeeHelp = ivFeeHelp;
    this.ivTaxHelp = ivTaxHelp;
    this.llContainer = llContainer;
    this.llFee = llFee;
    this.llTax = llTax;
    this.tvAmount = tvAmount;
    this.tvFeeAmount = tvFeeAmount;
    this.tvFeeinfo = tvFeeinfo;
    this.tvOk = tvOk;
    this.tvTaxAmount = tvTaxAmount;
    this.tvTaxRate = tvTaxRate;
    this.tvTransAmount = tvTransAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashoutCalcInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashoutCalcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the dialog's RelativeLayout. When attachToParent
    // is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_cashout_calc_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashoutCalcInfoBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in sequence, and the first null ends the block. id always holds the id
    // of the lookup most recently tried, so the error points to exactly one view.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_fee_help;
      ImageView ivFeeHelp = rootView.findViewById(id);
      if (ivFeeHelp == null) {
        break missingId;
      }

      id = R.id.iv_tax_help;
      ImageView ivTaxHelp = rootView.findViewById(id);
      if (ivTaxHelp == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_fee;
      LinearLayout llFee = rootView.findViewById(id);
      if (llFee == null) {
        break missingId;
      }

      id = R.id.ll_tax;
      LinearLayout llTax = rootView.findViewById(id);
      if (llTax == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      // This id uses camel case (tv_feeAmount), while tv_feeinfo below is all lower case. The R.id
      // name must match the layout exactly, or this lookup returns null and bind throws.
      id = R.id.tv_feeAmount;
      TextView tvFeeAmount = rootView.findViewById(id);
      if (tvFeeAmount == null) {
        break missingId;
      }

      id = R.id.tv_feeinfo;
      TextView tvFeeinfo = rootView.findViewById(id);
      if (tvFeeinfo == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_taxAmount;
      TextView tvTaxAmount = rootView.findViewById(id);
      if (tvTaxAmount == null) {
        break missingId;
      }

      id = R.id.tv_taxRate;
      TextView tvTaxRate = rootView.findViewById(id);
      if (tvTaxRate == null) {
        break missingId;
      }

      id = R.id.tv_transAmount;
      TextView tvTransAmount = rootView.findViewById(id);
      if (tvTransAmount == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several neighbours share a
      // type, such as the seven TextViews, so a swap would still compile but would bind the wrong
      // view to a field.
      return new DialogCashoutCalcInfoBinding((RelativeLayout) rootView, ivClose, ivFeeHelp,
          ivTaxHelp, llContainer, llFee, llTax, tvAmount, tvFeeAmount, tvFeeinfo, tvOk, tvTaxAmount,
          tvTaxRate, tvTransAmount);
    }
    // For example, if the layout had no tv_taxRate, every lookup before it would succeed, and the
    // message would name tv_taxRate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
