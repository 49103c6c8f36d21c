/*
 * Binds the income-account layout to typed fields. inflate creates the view tree and passes its
 * root to bind. bind looks up nine required children in a fixed order, binds the head child
 * through HeadBinding.bind, and stores them all in final fields. At the first ID it cannot find,
 * bind stops and throws a NullPointerException naming that ID, so no partly filled object is ever
 * built.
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

public final class ActivityIncomeAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final ImageView help0;

  @NonNull
  public final ImageView help1;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final TextView account;

  @NonNull
  public final TextView accountTotal;

  @NonNull
  public final TextView accountUnuseful;

  /**
   * Found by the ID tv_account_userful (accountUnuseful by tv_account_unuseful); the lookups in
   * bind rely on those exact ID names.
   */
  @NonNull
  public final TextView accountUsable;

  @NonNull
  public final TextView tvApply;

  /**
   * The constructor is private, so bind is the only way to get an instance. Arguments are assigned
   * by position, and several share a type (two ImageViews, five TextViews), so swapping them here
   * or in bind's call would compile and silently mix up fields.
   */
  private ActivityIncomeAccountBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
      @NonNull ImageView help0, @NonNull ImageView help1, @NonNull LinearLayout llHelp,
      @NonNull TextView tvAccount, @NonNull TextView tvAccountTotal,
      @NonNull TextView tvAccountUnuseful, @NonNull TextView tvAccountUserful,
      @NonNull TextView tvApply) {
    this.rootView = rootView;
    this.head = head;
    this.help0 = help0;
    this.help1 = help1;
    this.helpLayout = llHelp;
    this.account = tvAccount;
    this.accountTotal = tvAccountTotal;
    this.accountUnuseful = tvAccountUnuseful;
    this.accountUsable = tvAccountUserful;
    this.tvApply = tvApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. Passing parent only lets the root's layout params
    // be resolved against it, and bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_income_account, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw a NullPointerException, so
      // callers that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomeAccountBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID left in id.
    int id;
    missingId: {
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // HeadBinding.bind runs as soon as head is found, before the later lookups. It runs even
      // when a later ID turns out missing and bind throws, and any exception it raises propagates
      // from here.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.iv_help_0;
      ImageView help0 = rootView.findViewById(id);
      if (help0 == null) {
        break missingId;
      }

      id = R.id.iv_help_1;
      ImageView help1 = rootView.findViewById(id);
      if (help1 == null) {
        break missingId;
      }

      id = R.id.ll_help;
      LinearLayout llHelp = rootView.findViewById(id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_total;
      TextView tvAccountTotal = rootView.findViewById(id);
      if (tvAccountTotal == null) {
        break missingId;
      }

      id = R.id.tv_account_unuseful;
      TextView tvAccountUnuseful = rootView.findViewById(id);
      if (tvAccountUnuseful == null) {
        break missingId;
      }

      // This lookup comes after tv_account_unuseful. If both IDs are absent, the error names only
      // tv_account_unuseful, because the lookups stop at the first gap.
      id = R.id.tv_account_userful;
      TextView tvAccountUserful = rootView.findViewById(id);
      if (tvAccountUserful == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      return new ActivityIncomeAccountBinding((LinearLayout) rootView, binding_head, help0, help1,
          llHelp, tvAccount, tvAccountTotal, tvAccountUnuseful, tvAccountUserful, tvApply);
    }
    // The resource name has the form package:id/entry. For example, a layout lacking tv_apply
    // produces a message ending in id/tv_apply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
