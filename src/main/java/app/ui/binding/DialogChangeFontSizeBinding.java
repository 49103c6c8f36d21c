/*
 * Gives direct references to the views of the dialog_change_font_size layout, so callers need no
 * findViewById of their own. Either inflate overload creates the layout and hands the root to
 * bind. bind resolves each child id in a fixed order and builds the binding once all are found, or
 * throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

/**
 * ViewBinding for R.layout.dialog_change_font_size
 */
public final class DialogChangeFontSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout flTypeBg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvType0;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvType3;

  @NonNull
  public final View vTypeBg;

  private DialogChangeFontSizeBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout flTypeBg, @NonNull TextView tvCancel, @NonNull TextView tvType0,
      @NonNull TextView tvType1, @NonNull TextView tvType2, @NonNull TextView tvType3,
      @NonNull View vTypeBg) {
    this.rootLayout = rootLayout;
    this.flTypeBg = flTypeBg;
    this.tvCancel = tvCancel;
    this.tvType0 = tvType0;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvType3 = tvType3;
    this.vTypeBg = vTypeBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogChangeFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps inflate
    // returning the new root instead of the parent. With attachToParent true, parent must not be
    // null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_change_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeFontSizeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If tv_type2 is absent, id is left at
      // R.id.tv_type2, tv_type3 and v_type_bg are never searched, and the exception names
      // tv_type2.
      id = R.id.fl_type_bg;
      FrameLayout flTypeBg = rootView.findViewById(id);
      if (flTypeBg == null) {
        break missingId;
      }

      // This id constant comes from com.luck.picture.lib.R rather than the app's R class, so the
      // cancel view must carry that resource id for the lookup to succeed.
      id = com.luck.picture.lib.R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_type0;
      TextView tvType0 = rootView.findViewById(id);
      if (tvType0 == null) {
        break missingId;
      }

      id = R.id.tv_type1;
      TextView tvType1 = rootView.findViewById(id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tv_type2;
      TextView tvType2 = rootView.findViewById(id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tv_type3;
      TextView tvType3 = rootView.findViewById(id);
      if (tvType3 == null) {
        break missingId;
      }

      id = R.id.v_type_bg;
      View vTypeBg = rootView.findViewById(id);
      if (vTypeBg == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view error.
      return new DialogChangeFontSizeBinding((LinearLayout) rootView, flTypeBg, tvCancel, tvType0,
          tvType1, tvType2, tvType3, vTypeBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
