/*
 * Inflates or wraps the cash-out history detail layout and exposes its header, property container,
 * amount text and subtitle text as typed fields. Both inflate overloads end in bind. bind looks up
 * each required child by id in a fixed order and builds the holder only when all four are found.
 * Otherwise it throws, naming the first missing id. Fields are final and set once in the private
 * constructor, so callers get an instance only through inflate or bind.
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

public final class ActivityCashoutHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final LinearLayout llProps;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvSubTitle;

  private ActivityCashoutHistoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull HeadBinding head, @NonNull LinearLayout llProps, @NonNull TextView tvAmount,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.head = head;
    this.llProps = llProps;
    this.tvAmount = tvAmount;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashoutHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashoutHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view. Adding is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_cashout_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashoutHistoryDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // The header is wrapped by HeadBinding.bind, so its own required children are checked there
      // before the remaining lookups here.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.ll_props;
      LinearLayout llProps = rootView.findViewById(id);
      if (llProps == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException even
      // after every child was found.
      return new ActivityCashoutHistoryDetailBinding((LinearLayout) rootView, binding_head, llProps,
          tvAmount, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
