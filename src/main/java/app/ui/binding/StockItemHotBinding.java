/*
 * Binds one hot stock list item, with code, name, title and select texts and a divider view, to
 * typed fields on a LinearLayout root. The inflate overloads end in bind, which can also take a
 * view inflated elsewhere. bind resolves five ids in order and throws at the first one absent, so
 * no field of a returned binding is null.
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

public final class StockItemHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any view carrying id v_line satisfies the lookup, and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View vLine;

  private StockItemHotBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCode,
      @NonNull TextView tvSelect, @NonNull TextView tvStockName, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvSelect = tvSelect;
    this.tvStockName = tvStockName;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockItemHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the item's layout attributes only take effect once it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockItemHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater create matching layout
    // params while returning the item root, which is what bind must search.
    View root = inflater.inflate(R.layout.view_stock_item_hot, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockItemHotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out with id still set to that view's id; the views after it are not
    // searched.
    missingId: {
      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all five children exist; the cast then requires a LinearLayout root and
      // throws ClassCastException for any other type.
      return new StockItemHotBinding((LinearLayout) rootView, tvCode, tvSelect, tvStockName,
          tvTitle, vLine);
    }
    // The message names the first missing id by its resource name, for example one ending in
    // id/v_line when only the divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
