/*
 * Binds one list item: a LinearLayout root holding a RoundedImageView and two texts, with ids
 * riv_post, tv_hot and tv_title. The inflate methods create the row, and bind resolves its
 * children and returns the binding. If any child cannot be found, bind throws instead of returning
 * a partly filled binding.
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

public final class AdapterMainListItemActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView rivPost;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvTitle;

  private AdapterMainListItemActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView rivPost, @NonNull TextView tvHot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rivPost = rivPost;
    this.tvHot = tvHot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMainListItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMainListItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. This keeps root as the item's LinearLayout, and bind needs that
    // root to cast and search from.
    View root = inflater.inflate(R.layout.adapter_main_list_item_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMainListItemActivityBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is riv_post, then tv_hot, then tv_title. Each null check breaks out while
    // id still holds that view's id.
    missingId: {
      id = R.id.riv_post;
      RoundedImageView rivPost = rootView.findViewById(id);
      if (rivPost == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three fields are non-null at this point, because each lookup was checked before
      // reaching here.
      return new AdapterMainListItemActivityBinding((LinearLayout) rootView, rivPost, tvHot,
          tvTitle);
    }
    // For example, if riv_post resolves but tv_hot does not, id is R.id.tv_hot, and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
