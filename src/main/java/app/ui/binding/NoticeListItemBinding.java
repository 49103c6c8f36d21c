/*
 * Binds the layout view_notice_list_item, keeping a RoundedImageView, an inner LinearLayout and
 * two TextViews beside the LinearLayout root. Both inflate overloads end in bind, which resolves
 * iv_show, layout_posts, tv_posts_title and tv_title in that order. It throws a
 * NullPointerException naming the first missing id. Because the constructor is private, a binding
 * exists only once all four lookups have succeeded.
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

public final class NoticeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundedImageView ivShow;

  @NonNull
  public final LinearLayout layoutPosts;

  @NonNull
  public final TextView tvPostsTitle;

  @NonNull
  public final TextView tvTitle;

  private NoticeListItemBinding(@NonNull LinearLayout root, @NonNull RoundedImageView ivShow,
      @NonNull LinearLayout layoutPosts, @NonNull TextView tvPostsTitle,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivShow = ivShow;
    this.layoutPosts = layoutPosts;
    this.tvPostsTitle = tvPostsTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoticeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag. The flag is applied by the explicit
    // addView that follows, which fails if parent is null.
    View root = inflater.inflate(R.layout.view_notice_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path instead of
    // repeating the throw four times.
    missingId: {
      id = R.id.iv_show;
      RoundedImageView ivShow = (RoundedImageView) rootView.findViewById(id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.layout_posts;
      LinearLayout layoutPosts = (LinearLayout) rootView.findViewById(id);
      if (layoutPosts == null) {
        break missingId;
      }

      id = R.id.tv_posts_title;
      TextView tvPostsTitle = (TextView) rootView.findViewById(id);
      if (tvPostsTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NoticeListItemBinding((LinearLayout) rootView, ivShow, layoutPosts, tvPostsTitle,
          tvTitle);
    }
    // For example, if only tv_title is absent, the first three lookups pass and the message
    // carries the full resource name of tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
