/*
 * Binds the adapter_main_list_item_info layout, a LinearLayout holding three numbered info text
 * views and a more text view. inflate creates the row and bind fetches the four TextViews by ID in
 * order, keeping them in public final fields or throwing a NullPointerException that names the
 * first missing ID.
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

public final class MainListItemInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The numbered fields map to IDs tv_info_item0 through tv_info_item2; bind fills each from its
   * matching ID.
   */
  @NonNull
  public final TextView tvInfoItem0;

  @NonNull
  public final TextView tvInfoItem1;

  @NonNull
  public final TextView tvInfoItem2;

  @NonNull
  public final TextView tvInfoMore;

  private MainListItemInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInfoItem0,
      @NonNull TextView tvInfoItem1, @NonNull TextView tvInfoItem2,
      @NonNull TextView tvInfoMore) {
    this.rootView = rootView;
    this.tvInfoItem0 = tvInfoItem0;
    this.tvInfoItem1 = tvInfoItem1;
    this.tvInfoItem2 = tvInfoItem2;
    this.tvInfoMore = tvInfoMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainListItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainListItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attachToParent is true, so the addView call below
    // is the only place the row joins parent.
    View root = inflater.inflate(R.layout.adapter_main_list_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainListItemInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups go 0, 1, 2, then more; if tv_info_item1 and tv_info_more were both absent, id would
    // hold R.id.tv_info_item1 at the break and that name would appear in the message.
    missingId: {
      id = R.id.tv_info_item0;
      TextView tvInfoItem0 = (TextView) rootView.findViewById(id);
      if (tvInfoItem0 == null) {
        break missingId;
      }

      id = R.id.tv_info_item1;
      TextView tvInfoItem1 = (TextView) rootView.findViewById(id);
      if (tvInfoItem1 == null) {
        break missingId;
      }

      id = R.id.tv_info_item2;
      TextView tvInfoItem2 = (TextView) rootView.findViewById(id);
      if (tvInfoItem2 == null) {
        break missingId;
      }

      id = R.id.tv_info_more;
      TextView tvInfoMore = (TextView) rootView.findViewById(id);
      if (tvInfoMore == null) {
        break missingId;
      }

      return new MainListItemInfoBinding((LinearLayout) rootView, tvInfoItem0, tvInfoItem1,
          tvInfoItem2, tvInfoMore);
    }
    // Reached only by a break, so id always holds a real lookup ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
