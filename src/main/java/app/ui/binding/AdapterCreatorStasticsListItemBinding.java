/*
 * Binds one row of a statistics list: a LinearLayout root holding a date text and a description
 * text. A row can be made fresh through inflate or attached to an existing view through bind.
 * Either way, bind checks both children and throws if one is absent.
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

public final class AdapterCreatorStasticsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDes;

  private AdapterCreatorStasticsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDate, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCreatorStasticsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCreatorStasticsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root pointing at the row's own LinearLayout. List adapters
    // usually pass their parent with attachToParent false, so the row picks up layout params
    // without being added yet.
    View root = inflater.inflate(R.layout.adapter_creator_stastics_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCreatorStasticsListItemBinding bind(@NonNull View rootView) {
    int id;
    // tv_date is checked before tv_des. If both are absent, the error reports only tv_date,
    // because the block exits at the first null.
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new AdapterCreatorStasticsListItemBinding((LinearLayout) rootView, tvDate, tvDes);
    }
    // id still holds the id that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
