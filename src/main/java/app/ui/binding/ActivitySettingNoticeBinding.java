/*
 * Gives typed access to the notification settings layout: a header section and six switch images
 * stored as ivSwitch0 through ivSwitch5. The caller may inflate the layout, with or without a
 * parent, or bind a view that already exists. Every route reaches bind, which resolves all seven
 * children in a fixed order and returns a binding only when each one is present. Otherwise it
 * throws with the name of the missing id. The root must be a LinearLayout, because bind casts to
 * that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class ActivitySettingNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBinding head;

  /**
   * The six switch images each have their own id, iv_switch0 to iv_switch5, and are kept as
   * separate fields rather than an array. Code that loops over them has to list all six by name.
   */
  @NonNull
  public final ImageView ivSwitch0;

  @NonNull
  public final ImageView ivSwitch1;

  @NonNull
  public final ImageView ivSwitch2;

  @NonNull
  public final ImageView ivSwitch3;

  @NonNull
  public final ImageView ivSwitch4;

  @NonNull
  public final ImageView ivSwitch5;

  private ActivitySettingNoticeBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
      @NonNull ImageView ivSwitch0, @NonNull ImageView ivSwitch1, @NonNull ImageView ivSwitch2,
      @NonNull ImageView ivSwitch3, @NonNull ImageView ivSwitch4, @NonNull ImageView ivSwitch5) {
    this.rootView = rootView;
    this.head = head;
    this.ivSwitch0 = ivSwitch0;
    this.ivSwitch1 = ivSwitch1;
    this.ivSwitch2 = ivSwitch2;
    this.ivSwitch3 = ivSwitch3;
    this.ivSwitch4 = ivSwitch4;
    this.ivSwitch5 = ivSwitch5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. If it were, inflate would return the parent
    // instead of the layout root. Adding the view to the parent is done on the next lines instead.
    View root = inflater.inflate(R.layout.activity_setting_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error code after the block. The id
    // variable is always set just before its lookup, so the error names the right view.
    missingId: {
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // The header view is resolved first, and its nested binding is built before any switch is
      // looked up. So a failure inside HeadBinding.bind comes before this method's own checks of
      // the switches.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.iv_switch0;
      ImageView ivSwitch0 = rootView.findViewById(id);
      if (ivSwitch0 == null) {
        break missingId;
      }

      id = R.id.iv_switch1;
      ImageView ivSwitch1 = rootView.findViewById(id);
      if (ivSwitch1 == null) {
        break missingId;
      }

      id = R.id.iv_switch2;
      ImageView ivSwitch2 = rootView.findViewById(id);
      if (ivSwitch2 == null) {
        break missingId;
      }

      id = R.id.iv_switch3;
      ImageView ivSwitch3 = rootView.findViewById(id);
      if (ivSwitch3 == null) {
        break missingId;
      }

      id = R.id.iv_switch4;
      ImageView ivSwitch4 = rootView.findViewById(id);
      if (ivSwitch4 == null) {
        break missingId;
      }

      id = R.id.iv_switch5;
      ImageView ivSwitch5 = rootView.findViewById(id);
      if (ivSwitch5 == null) {
        break missingId;
      }

      // The views are passed in the same order as the fields, ivSwitch0 through ivSwitch5.
      // Swapping two of them would still compile but would wire the wrong image to a field.
      return new ActivitySettingNoticeBinding((LinearLayout) rootView, binding_head, ivSwitch0,
          ivSwitch1, ivSwitch2, ivSwitch3, ivSwitch4, ivSwitch5);
    }
    // getResourceName turns the numeric id into a readable name. For example, a missing iv_switch3
    // gives a message ending in package:id/iv_switch3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
