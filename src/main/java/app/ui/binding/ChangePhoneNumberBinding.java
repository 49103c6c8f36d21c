/*
 * Binds the activity_change_phone_number layout: two EditText fields, three TextViews and a nested
 * head section, under a LinearLayout root. inflate creates the view tree, and bind walks it,
 * checking six ids in order and throwing on the first one absent. The head entry differs from the
 * rest: its view is fetched as a plain View and passed to HeadBinding.bind. As a result, the head
 * field holds a binding object rather than a widget.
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

public final class ChangePhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etVerificationCode;

  /**
   * Holds the nested binding for the head section; that section's own child views are reached
   * through it rather than through fields here.
   */
  @NonNull
  public final HeadBinding head;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTip;

  private ChangePhoneNumberBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhoneNumber,
      @NonNull EditText etVerificationCode, @NonNull HeadBinding head, @NonNull TextView tvPost,
      @NonNull TextView tvSend, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerificationCode = etVerificationCode;
    this.head = head;
    this.tvPost = tvPost;
    this.tvSend = tvSend;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_phone_number, parent, false);
    if (attachToParent) {
      // Because this adds the view after inflation, the binding's root is the newly inflated
      // layout even when it is attached. A null parent with attachToParent true fails on this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePhoneNumberBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.et_phone_number;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = rootView.findViewById(id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.head;
      // Fetched as a plain View because only its presence is checked here; typing its contents is
      // left to HeadBinding.bind.
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything HeadBinding.bind throws surfaces ahead of
      // any check on tv_post, tv_send or tv_tip.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.tv_post;
      TextView tvPost = rootView.findViewById(id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new ChangePhoneNumberBinding((LinearLayout) rootView, etPhoneNumber, etVerificationCode,
          binding_head, tvPost, tvSend, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
