/*
 * Binds the layout activity_report: three MEditText inputs, a header bound through HeadBinding,
 * three LinearLayouts, a ThreeImageSelectView and three TextViews. Either inflate overload hands
 * the new tree to bind. bind looks up eleven ids in a fixed order, binds the header as soon as it
 * is found, and throws on the first id it cannot find. The private constructor is reached only
 * after every lookup has succeeded, so all public fields are set and non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.widget.MEditText;
import com.obrevan.jiazhiquan.widget.ThreeImageSelectView;

public final class ReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MEditText etDes;

  @NonNull
  public final MEditText etName;

  @NonNull
  public final MEditText etPhone;

  /**
   * Filled from the et_title id, not a tv_ id, and typed only as TextView.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llReason;

  @NonNull
  public final LinearLayout llTypes;

  /**
   * Filled from the tisv id.
   */
  @NonNull
  public final ThreeImageSelectView imageSelectView;

  @NonNull
  public final TextView tvDesCount;

  @NonNull
  public final TextView tvSubmit;

  private ReportBinding(@NonNull LinearLayout root, @NonNull MEditText etDes,
      @NonNull MEditText etName, @NonNull MEditText etPhone, @NonNull TextView tvTitle,
      @NonNull HeadBinding head, @NonNull LinearLayout llContact, @NonNull LinearLayout llReason,
      @NonNull LinearLayout llTypes, @NonNull ThreeImageSelectView imageSelectView,
      @NonNull TextView tvDesCount, @NonNull TextView tvSubmit) {
    this.root = root;
    this.etDes = etDes;
    this.etName = etName;
    this.etPhone = etPhone;
    this.tvTitle = tvTitle;
    this.head = head;
    this.llContact = llContact;
    this.llReason = llReason;
    this.llTypes = llTypes;
    this.imageSelectView = imageSelectView;
    this.tvDesCount = tvDesCount;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching happens through addView
    // afterward, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_des;
      MEditText etDes = (MEditText) rootView.findViewById(id);
      if (etDes == null) {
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

      // The view under et_title must be a TextView or a subclass for this cast to pass.
      id = R.id.et_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.head;
      // Kept as a plain View because HeadBinding.bind receives it. Anything that call throws
      // surfaces before ll_contact and the later ids are checked.
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.ll_contact;
      LinearLayout llContact = (LinearLayout) rootView.findViewById(id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.ll_reason;
      LinearLayout llReason = (LinearLayout) rootView.findViewById(id);
      if (llReason == null) {
        break missingId;
      }

      id = R.id.ll_types;
      LinearLayout llTypes = (LinearLayout) rootView.findViewById(id);
      if (llTypes == null) {
        break missingId;
      }

      id = R.id.tisv;
      ThreeImageSelectView imageSelectView = (ThreeImageSelectView) rootView.findViewById(id);
      if (imageSelectView == null) {
        break missingId;
      }

      id = R.id.tv_des_count;
      TextView tvDesCount = (TextView) rootView.findViewById(id);
      if (tvDesCount == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Argument order must match the constructor. Swapping two same-typed arguments, such as the
      // three MEditText inputs or the three LinearLayouts, would still compile but bind the wrong
      // views.
      return new ReportBinding((LinearLayout) rootView, etDes, etName, etPhone, tvTitle,
          binding_head, llContact, llReason, llTypes, imageSelectView, tvDesCount, tvSubmit);
    }
    // For example, if tv_des_count is absent, every earlier lookup has passed and the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
