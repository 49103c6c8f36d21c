/*
 * Binds the image-select component layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up thirteen required children in a fixed order: three FrameLayouts,
 * seven ImageViews, a LinearLayout and two TextViews. It stores them in final fields. The first
 * absent ID stops the lookups, and bind throws a NullPointerException naming it, so every field of
 * a returned object is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class ViewComponentImageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flItem1;

  @NonNull
  public final FrameLayout flItem2;

  @NonNull
  public final FrameLayout flItem3;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivAdd1;

  @NonNull
  public final ImageView ivDel1;

  @NonNull
  public final ImageView ivDel2;

  @NonNull
  public final ImageView ivDel3;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are assigned by position. Three FrameLayouts and seven ImageViews come in runs of
   * the same type, so a reordered argument list here or in bind's call still compiles but puts
   * views in the wrong fields.
   */
  private ViewComponentImageSelectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flItem1, @NonNull FrameLayout flItem2, @NonNull FrameLayout flItem3,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView ivAdd1, @NonNull ImageView ivDel1, @NonNull ImageView ivDel2,
      @NonNull ImageView ivDel3, @NonNull LinearLayout llItems, @NonNull TextView tvDes,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flItem1 = flItem1;
    this.flItem2 = flItem2;
    this.flItem3 = flItem3;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivAdd1 = ivAdd1;
    this.ivDel1 = ivDel1;
    this.ivDel2 = ivDel2;
    this.ivDel3 = ivDel3;
    this.llItems = llItems;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComponentImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComponentImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. parent, when given, only provides layout
    // params, so the same root is used whether or not it gets attached below.
    View root = inflater.inflate(R.layout.view_component_image_select, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComponentImageSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID left in id.
    int id;
    missingId: {
      id = R.id.fl_item1;
      // findViewById searches the root and all of its descendants, so these IDs may sit at any
      // depth. If an ID appears more than once, the first view found in that search is the one
      // bound.
      FrameLayout flItem1 = rootView.findViewById(id);
      if (flItem1 == null) {
        break missingId;
      }

      id = R.id.fl_item2;
      FrameLayout flItem2 = rootView.findViewById(id);
      if (flItem2 == null) {
        break missingId;
      }

      id = R.id.fl_item3;
      FrameLayout flItem3 = rootView.findViewById(id);
      if (flItem3 == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_add1;
      ImageView ivAdd1 = rootView.findViewById(id);
      if (ivAdd1 == null) {
        break missingId;
      }

      id = R.id.iv_del1;
      ImageView ivDel1 = rootView.findViewById(id);
      if (ivDel1 == null) {
        break missingId;
      }

      id = R.id.iv_del2;
      ImageView ivDel2 = rootView.findViewById(id);
      if (ivDel2 == null) {
        break missingId;
      }

      id = R.id.iv_del3;
      ImageView ivDel3 = rootView.findViewById(id);
      if (ivDel3 == null) {
        break missingId;
      }

      id = R.id.ll_items;
      LinearLayout llItems = rootView.findViewById(id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws a
      // ClassCastException here, after all lookups succeed.
      return new ViewComponentImageSelectBinding((LinearLayout) rootView, flItem1, flItem2, flItem3,
          iv1, iv2, iv3, ivAdd1, ivDel1, ivDel2, ivDel3, llItems, tvDes, tvTitle);
    }
    // For example, if fl_item1 through iv_del1 exist but iv_del2 does not, id still holds
    // R.id.iv_del2, and the message ends in id/iv_del2. iv_del3 and later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
