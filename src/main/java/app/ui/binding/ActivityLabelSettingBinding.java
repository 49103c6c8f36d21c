/*
 * Holds typed references to the views of the activity_label_setting layout, rooted at a
 * LinearLayout, including a nested HeadBinding made from the head view. Inflation always goes
 * through bind, which finds each required view by ID in a fixed order. It builds the nested
 * binding as soon as the head view is found and then passes everything to the private constructor.
 * If any lookup returns null, bind stops at that point and throws a NullPointerException naming
 * the missing ID.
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

public final class ActivityLabelSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stored as the HeadBinding made from the view with ID head, not as that view itself.
   */
  @NonNull
  public final HeadBinding head;

  @NonNull
  public final ImageView switchImage;

  @NonNull
  public final TextView job;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView org;

  @NonNull
  public final TextView select;

  private ActivityLabelSettingBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
      @NonNull ImageView switchImage, @NonNull TextView job, @NonNull TextView label,
      @NonNull TextView org, @NonNull TextView select) {
    this.rootView = rootView;
    this.head = head;
    this.switchImage = switchImage;
    this.job = job;
    this.label = label;
    this.org = org;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params only, and the
    // addView below does the attaching. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_label_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelSettingBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's ID.
    int id;
    // IDs are checked in the order head, iv_switch, tv_job, tv_label, tv_org, tv_select, so when
    // several are missing the message names the earliest of them.
    missingId: {
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // HeadBinding.bind runs before the remaining lookups, so it is called on the head view even
      // when a later required view turns out to be missing.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.iv_switch;
      ImageView switchImage = rootView.findViewById(id);
      if (switchImage == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView job = rootView.findViewById(id);
      if (job == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_org;
      TextView org = rootView.findViewById(id);
      if (org == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all six lookups have succeeded.
      return new ActivityLabelSettingBinding((LinearLayout) rootView, binding_head, switchImage,
          job, label, org, select);
    }
    // Converts the numeric ID left in id into its package:type/name text, so the message shows the
    // layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
