/*
 * Gives typed access to an item layout with two ImageViews, a RoundedImageView logo and three
 * TextViews under a LinearLayout root. inflate creates the tree and passes its root to bind. bind
 * looks up each of the six children by id in a fixed order and returns an instance that never
 * changes only when all are present. The first missing one stops the search and is named in the
 * thrown error.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class RecommendTopicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconHot;

  @NonNull
  public final ImageView ivIconItem;

  @NonNull
  public final RoundedImageView rivLogo;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance has passed bind's checks that all six views exist.
   */
  private RecommendTopicItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIconHot,
      @NonNull ImageView ivIconItem, @NonNull RoundedImageView rivLogo, @NonNull TextView tvCount,
      @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIconHot = ivIconHot;
    this.ivIconItem = ivIconItem;
    this.rivLogo = rivLogo;
    this.tvCount = tvCount;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the item root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses parent only to build layout params and returns the item root
    // itself.
    View root = inflater.inflate(R.layout.adapter_recommend_topic_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendTopicItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // Every id is required. A layout variant that omits iv_icon_hot fails here even if all other
      // views exist.
      id = R.id.iv_icon_hot;
      ImageView ivIconHot = rootView.findViewById(id);
      if (ivIconHot == null) {
        break missingId;
      }

      id = R.id.iv_icon_item;
      ImageView ivIconItem = rootView.findViewById(id);
      if (ivIconItem == null) {
        break missingId;
      }

      id = R.id.riv_logo;
      RoundedImageView rivLogo = rootView.findViewById(id);
      if (rivLogo == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // tv_des and tv_title use the same R.id names as another item binding. The lookup is scoped
      // to rootView, so only this tree's views are returned.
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

      // The cast requires a LinearLayout root; any other type throws ClassCastException after the
      // six lookups passed.
      return new RecommendTopicItemBinding((LinearLayout) rootView, ivIconHot, ivIconItem, rivLogo,
          tvCount, tvDes, tvTitle);
    }
    // The message uses the resolved resource name. For example, a missing tv_count is reported by
    // its package:type/name string rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
