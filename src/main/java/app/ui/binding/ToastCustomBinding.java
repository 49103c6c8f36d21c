/*
 * Binds the layout view_toast_custom, whose LinearLayout root holds an ImageView and a TextView.
 * inflate takes the layout id from com.luck.picture.lib.R, while bind looks up iv_status and
 * tv_content through the R class imported here. Both must refer to the same resources for bind to
 * find the views.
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

public final class ToastCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvContent;

  private ToastCustomBinding(@NonNull LinearLayout root, @NonNull ImageView ivStatus,
      @NonNull TextView tvContent) {
    this.root = root;
    this.ivStatus = ivStatus;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, the view is added by the next step,
    // which needs a non-null parent.
    View root = inflater.inflate(com.luck.picture.lib.R.layout.view_toast_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = (ImageView) rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast comes after both id checks, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ToastCustomBinding((LinearLayout) rootView, ivStatus, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
