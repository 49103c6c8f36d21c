/*
 * Gives typed access to a view with a nested header, two image views, three LinearLayout sections
 * and three text views under a RelativeLayout root. bind resolves all nine children by id in a
 * fixed order. It wraps the header in a HeadBinding as soon as it is found and returns an instance
 * only if each lookup succeeds. The first miss ends the search, and its id names the thrown error.
 * Both inflate overloads build the tree and delegate to bind.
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

public final class OneKeyLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding, so header children are reached as fields of head rather than of this class.
   */
  @NonNull
  public final HeadBinding head;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout layoutOtherPhone;

  @NonNull
  public final LinearLayout layoutQuickLog;

  @NonNull
  public final LinearLayout layoutThird;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRightChange;

  @NonNull
  public final TextView tvServiceBy;

  /**
   * Private constructor; only bind creates instances, after checking that every view is non-null.
   */
  private OneKeyLogBinding(@NonNull RelativeLayout rootView, @NonNull HeadBinding head,
      @NonNull ImageView ivQq, @NonNull ImageView ivWechat, @NonNull LinearLayout layoutOtherPhone,
      @NonNull LinearLayout layoutQuickLog, @NonNull LinearLayout layoutThird,
      @NonNull TextView tvLeft, @NonNull TextView tvRightChange, @NonNull TextView tvServiceBy) {
    this.rootView = rootView;
    this.head = head;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.layoutOtherPhone = layoutOtherPhone;
    this.layoutQuickLog = layoutQuickLog;
    this.layoutThird = layoutThird;
    this.tvLeft = tvLeft;
    this.tvRightChange = tvRightChange;
    this.tvServiceBy = tvServiceBy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneKeyLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneKeyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false builds layout params from it while still returning this
    // layout's root.
    View root = inflater.inflate(R.layout.view_one_key_log, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneKeyLogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // The header is bound before the remaining eight lookups, so its binding work is done even
      // when a later id is missing.
      HeadBinding binding_head = HeadBinding.bind(head);

      // Lookups run in field order. For example, if iv_qq and tv_left are both absent, only iv_qq
      // is reported, because the block is left at the first miss.
      id = R.id.iv_qq;
      ImageView ivQq = rootView.findViewById(id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.layout_other_phone;
      LinearLayout layoutOtherPhone = rootView.findViewById(id);
      if (layoutOtherPhone == null) {
        break missingId;
      }

      id = R.id.layout_quick_log;
      LinearLayout layoutQuickLog = rootView.findViewById(id);
      if (layoutQuickLog == null) {
        break missingId;
      }

      id = R.id.layout_third;
      LinearLayout layoutThird = rootView.findViewById(id);
      if (layoutThird == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right_change;
      TextView tvRightChange = rootView.findViewById(id);
      if (tvRightChange == null) {
        break missingId;
      }

      id = R.id.tv_service_by;
      TextView tvServiceBy = rootView.findViewById(id);
      if (tvServiceBy == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException after
      // all lookups have passed.
      return new OneKeyLogBinding((RelativeLayout) rootView, binding_head, ivQq, ivWechat,
          layoutOtherPhone, layoutQuickLog, layoutThird, tvLeft, tvRightChange, tvServiceBy);
    }
    // getResourceName turns the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
