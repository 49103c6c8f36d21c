/*
 * Binds the layout view_history_item: a RelativeLayout root with one ImageView and one TextView.
 * inflate creates the tree and passes it to bind, which checks iv_clear first and then tv_record.
 * It throws for the first id that is absent and otherwise builds the binding through the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvRecord;

  private HistoryItemBinding(@NonNull RelativeLayout root, @NonNull ImageView ivClear,
      @NonNull TextView tvRecord) {
    this.root = root;
    this.ivClear = ivClear;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params are built. The view is attached by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_clear;
      ImageView ivClear = (ImageView) rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = (TextView) rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout passes both id checks
      // before failing here with ClassCastException.
      return new HistoryItemBinding((RelativeLayout) rootView, ivClear, tvRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
