/*
 * Binds the more-operation panel layout: a LinearLayout root with ten required children, namely a
 * collected icon, five LinearLayout sections and four text labels. bind looks them up one by one
 * in field order and returns a binding only when all ten resolve. The first failed lookup ends the
 * scan and throws a NullPointerException carrying that view's resource name. Both inflate
 * overloads go through bind, so a caller never holds a partly filled binding.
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

public final class MoreOperationBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollected;

  @NonNull
  public final LinearLayout layoutBlack;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutOperation;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final LinearLayout layoutTousu;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvDelete;

  private MoreOperationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollected,
      @NonNull LinearLayout layoutBlack, @NonNull LinearLayout layoutDelete,
      @NonNull LinearLayout layoutOperation, @NonNull LinearLayout layoutReport,
      @NonNull LinearLayout layoutTousu, @NonNull TextView tvBlack, @NonNull TextView tvCancel,
      @NonNull TextView tvCollection, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.ivCollected = ivCollected;
    this.layoutBlack = layoutBlack;
    this.layoutDelete = layoutDelete;
    this.layoutOperation = layoutOperation;
    this.layoutReport = layoutReport;
    this.layoutTousu = layoutTousu;
    this.tvBlack = tvBlack;
    this.tvCancel = tvCancel;
    this.tvCollection = tvCollection;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, since inflating with true would return the
    // parent rather than this root, which bind needs.
    View root = inflater.inflate(R.layout.view_more_operation2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreOperationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_collected;
      ImageView ivCollected = rootView.findViewById(id);
      if (ivCollected == null) {
        break missingId;
      }

      id = R.id.layout_black;
      LinearLayout layoutBlack = rootView.findViewById(id);
      if (layoutBlack == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayout layoutDelete = rootView.findViewById(id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_operation;
      LinearLayout layoutOperation = rootView.findViewById(id);
      if (layoutOperation == null) {
        break missingId;
      }

      id = R.id.layout_report;
      LinearLayout layoutReport = rootView.findViewById(id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.layout_tousu;
      LinearLayout layoutTousu = rootView.findViewById(id);
      if (layoutTousu == null) {
        break missingId;
      }

      id = R.id.tv_black;
      TextView tvBlack = rootView.findViewById(id);
      if (tvBlack == null) {
        break missingId;
      }

      // This id comes from the R class of the com.luck.picture.lib package, not the app's own R,
      // so the layout's cancel view must carry that package's tv_cancel id for the lookup to
      // succeed.
      id = com.luck.picture.lib.R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = rootView.findViewById(id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException.
      return new MoreOperationBinding((LinearLayout) rootView, ivCollected, layoutBlack,
          layoutDelete, layoutOperation, layoutReport, layoutTousu, tvBlack, tvCancel, tvCollection,
          tvDelete);
    }
    // id holds the last assigned id, which is the one that failed. For example, if layout_report
    // is missing, the message names layout_report even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
