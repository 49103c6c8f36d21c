/*
 * Wraps one hot item view of the circle home list: a RoundedImageView and three TextViews. bind
 * resolves the four children by id in declaration order and returns the holder only when every
 * lookup succeeds. The first null lookup skips the return and leads to a NullPointerException
 * naming that id. inflate creates the tree from its layout, optionally adds the root to a parent,
 * then calls bind.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewCircleHomeHotItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvName;

  private ViewCircleHomeHotItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivHead, @NonNull TextView tvDes, @NonNull TextView tvFocus,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvDes = tvDes;
    this.tvFocus = tvFocus;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCircleHomeHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCircleHomeHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added to parent afterwards only if attachToParent is true,
    // so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.view_circle_home_hot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCircleHomeHotItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.iv_head;
      // The view with this id must be a RoundedImageView or subclass; another type causes a
      // ClassCastException at this assignment rather than the missing-view error.
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView tvFocus = rootView.findViewById(id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast and the child references are fixed once here; the holder never looks views
      // up again.
      return new ViewCircleHomeHotItemBinding((LinearLayout) rootView, ivHead, tvDes, tvFocus,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
