/*
 * Binds one search history row from view_search_history_item: a FrameLayout root with a delete
 * ImageView and a content TextView. bind requires iv_del and then tv_content, and throws naming
 * the first one missing; both inflate overloads route through it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class SearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under R.id.iv_del.
   */
  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final TextView content;

  private SearchHistoryItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView deleteImage,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the row view itself is returned; when attachToParent is true it is
    // added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If iv_del is missing, tv_content is never looked up and iv_del is the id reported.
    missingId: {
      id = R.id.iv_del;
      ImageView deleteImage = (ImageView) rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children have been found.
      return new SearchHistoryItemBinding((FrameLayout) rootView, deleteImage, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
