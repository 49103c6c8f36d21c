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

/**
 * A view binding for the resource {@code R.layout.activity_cashout_history_detail_item2}.
 *
 * <p>The application may use instances of this class in place of {@code findViewById}.
 */
public final class CashoutDetailItemBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * A view reference corresponding to the view with the ID {@code iv_help}.
   */
  @NonNull
  public final ImageView helpIcon;

  /**
   * The root view itself, exposed as a public reference.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * A view reference corresponding to the view with the ID {@code tv_copy}.
   */
  @NonNull
  public final TextView copy;

  /**
   * A view reference corresponding to the view with the ID {@code tv_key}.
   */
  @NonNull
  public final TextView key;

  /**
   * A view reference corresponding to the view with the ID {@code tv_value}.
   */
  @NonNull
  public final TextView value;

  /**
   * container is the root view itself, so root and container refer to the same LinearLayout.
   */
  private CashoutDetailItemBinding(@NonNull LinearLayout root, @NonNull ImageView helpIcon,
      @NonNull LinearLayout container, @NonNull TextView copy, @NonNull TextView key,
      @NonNull TextView value) {
    this.root = root;
    this.helpIcon = helpIcon;
    this.container = container;
    this.copy = copy;
    this.key = key;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates a new instance of {@link CashoutDetailItemBinding} by inflating {@code R.layout.activity_cashout_history_detail_item2}.
   *
   * @param inflater the layout inflater
   * @return an instance of this binding class
   */
  @NonNull
  public static CashoutDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link CashoutDetailItemBinding} by inflating {@code R.layout.activity_cashout_history_detail_item2}.
   *
   * @param inflater the layout inflater
   * @param parent   On optional parent to be used as the parent for the inflated view
   * @param attachToParent whether to attach the inflated view to parent or not
   * @return an instance of this binding class
   */
  @NonNull
  public static CashoutDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the view handed to bind is the layout root.
    View view = inflater.inflate(R.layout.activity_cashout_history_detail_item2, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code View} to a {@link CashoutDetailItemBinding} class.
   *
   * @param rootView the root view of the inflated layout
   * @return an instance of this binding class
   */
  @NonNull
  public static CashoutDetailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_help;
      ImageView helpIcon = rootView.findViewById(R.id.iv_help);
      if (helpIcon == null) {
        break missingId;
      }

      // The root is cast inside the block, after the iv_help check, so a missing iv_help is
      // reported before any wrong root type; a non-LinearLayout root throws ClassCastException
      // here.
      LinearLayout container = (LinearLayout) rootView;

      // The id is set again after the cast, so a later failure reports tv_copy and not iv_help.
      id = R.id.tv_copy;
      TextView copy = rootView.findViewById(R.id.tv_copy);
      if (copy == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView key = rootView.findViewById(R.id.tv_key);
      if (key == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView value = rootView.findViewById(R.id.tv_value);
      if (value == null) {
        break missingId;
      }

      // The same root object fills both the root and container arguments.
      return new CashoutDetailItemBinding((LinearLayout) rootView, helpIcon, container, copy, key,
          value);
    }
    // The resource name of the first missing ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
