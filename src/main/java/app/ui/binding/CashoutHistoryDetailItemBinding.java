/*
 * Gives typed access to the three children of one cashout detail row: a help icon, a key text and
 * a value text, plus the root LinearLayout. Both inflate overloads end in bind, which resolves
 * every child by id and throws as soon as one is absent. The object keeps no state beyond these
 * final references into the inflated hierarchy.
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

public final class CashoutHistoryDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final TextView key;

  @NonNull
  public final TextView value;

  private CashoutHistoryDetailItemBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout container, @NonNull ImageView helpIcon, @NonNull TextView key,
      @NonNull TextView value) {
    this.root = root;
    this.container = container;
    this.helpIcon = helpIcon;
    this.key = key;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CashoutHistoryDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashoutHistoryDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching, so attaching happens
    // only on the next line; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cashout_history_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashoutHistoryDetailItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // id is set before each lookup, so a break leaves it naming the absent view. For example, if
    // tv_key is missing, id stays R.id.tv_key and the exception message carries that resource
    // name.
    missingId: {
      id = R.id.iv_help;
      ImageView helpIcon = rootView.findViewById(id);
      if (helpIcon == null) {
        break missingId;
      }

      // An unchecked cast: a root that is not a LinearLayout throws ClassCastException here, after
      // iv_help has already been found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_key;
      TextView key = rootView.findViewById(id);
      if (key == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      return new CashoutHistoryDetailItemBinding((LinearLayout) rootView, container, helpIcon, key,
          value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
