/*
 * Binds the views of the dialog_addr_add_edit layout to typed final fields, so callers reach the
 * name, phone, detail and area inputs and the dialog's buttons without repeated lookups. A caller
 * either inflates the layout through one of the inflate overloads, which both end in bind, or
 * passes an already inflated tree straight to bind. bind looks up ten views in a fixed order. It
 * either returns an instance with every field filled or throws, so an instance never holds a
 * missing view.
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

public final class AddressEditDialogBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the passed view to LinearLayout, so a root of any other
   * class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MEditText etDetail;

  @NonNull
  public final MEditText etName;

  @NonNull
  public final MEditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private AddressEditDialogBinding(@NonNull LinearLayout rootView, @NonNull MEditText etDetail,
      @NonNull MEditText etName, @NonNull MEditText etPhone, @NonNull ImageView ivBack,
      @NonNull ImageView ivDefault, @NonNull LinearLayout llArea, @NonNull TextView tvArea,
      @NonNull TextView tvDel, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etDetail = etDetail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivDefault = ivDefault;
    this.llArea = llArea;
    this.tvArea = tvArea;
    this.tvDel = tvDel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static AddressEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static AddressEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only lends layout params; the root is attached below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_addr_add_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the whole subtree of rootView. The first absent id ends the search and is named
   * in the thrown exception, so ids after it are never checked.
   */
  @NonNull
  public static AddressEditDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_detail;
      MEditText etDetail = (MEditText) rootView.findViewById(id);
      if (etDetail == null) {
        break missingId;
      }

      id = R.id.et_name;
      MEditText etName = (MEditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      MEditText etPhone = (MEditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = (ImageView) rootView.findViewById(id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.ll_area;
      LinearLayout llArea = (LinearLayout) rootView.findViewById(id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = (TextView) rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = (TextView) rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = (TextView) rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AddressEditDialogBinding((LinearLayout) rootView, etDetail, etName, etPhone,
          ivBack, ivDefault, llArea, tvArea, tvDel, tvOk, tvTitle);
    }
    // Reached only through a break, with id still holding the last id tried. For example, if
    // et_detail is found and et_name is not, id equals R.id.et_name and its full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
