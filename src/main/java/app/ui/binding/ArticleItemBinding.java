/*
 * Wraps an inflated article item layout and keeps direct references to its fifteen child views, so
 * callers don't have to look them up again. Both inflate overloads inflate
 * adapter_item_article_normal and pass the root to bind. bind finds each child by id, stops at the
 * first one that is absent, and calls the private constructor only when all are found. The fields
 * are final, so a binding keeps the same views for its whole life, and getRoot returns the
 * LinearLayout that holds them.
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
import com.obrevan.jiazhiquan.view.GridImagesView;
import com.obrevan.jiazhiquan.widget.CornerFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ArticleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CornerFrameLayout videoLayout;

  @NonNull
  public final GridImagesView gridImages;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView focus;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView sharesLabel;

  @NonNull
  public final TextView store;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topicName;

  @NonNull
  public final TextView zan;

  @NonNull
  public final ImageView videoPost;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private ArticleItemBinding(@NonNull LinearLayout rootView,
      @NonNull CornerFrameLayout videoLayout, @NonNull GridImagesView gridImages,
      @NonNull RoundedImageView avatar, @NonNull TextView comment, @NonNull TextView content,
      @NonNull TextView focus, @NonNull TextView nickName, @NonNull TextView share,
      @NonNull TextView sharesLabel, @NonNull TextView store, @NonNull TextView time,
      @NonNull TextView title, @NonNull TextView topicName, @NonNull TextView zan,
      @NonNull ImageView videoPost) {
    this.rootView = rootView;
    this.videoLayout = videoLayout;
    this.gridImages = gridImages;
    this.avatar = avatar;
    this.comment = comment;
    this.content = content;
    this.focus = focus;
    this.nickName = nickName;
    this.share = share;
    this.sharesLabel = sharesLabel;
    this.store = store;
    this.time = time;
    this.title = title;
    this.topicName = topicName;
    this.zan = zan;
    this.videoPost = videoPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from any container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself rather than the parent,
    // while the parent is still used to build the root's layout params. Attaching is done
    // separately so the same root can be handed to bind.
    View root = inflater.inflate(R.layout.adapter_item_article_normal, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before searching, so when a break leaves this labeled block, id holds the
    // first missing view. Lookups run in field order: if both tv_comment and tv_zan are absent,
    // the error names tv_comment only. findViewById searches rootView itself and all its
    // descendants.
    missingId: {
      id = R.id.cfl_video;
      CornerFrameLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.gridImages;
      GridImagesView gridImages = rootView.findViewById(id);
      if (gridImages == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView focus = rootView.findViewById(id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tv_shares_label;
      TextView sharesLabel = rootView.findViewById(id);
      if (sharesLabel == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView store = rootView.findViewById(id);
      if (store == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView topicName = rootView.findViewById(id);
      if (topicName == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      TextView zan = rootView.findViewById(id);
      if (zan == null) {
        break missingId;
      }

      id = R.id.videoPost;
      ImageView videoPost = rootView.findViewById(id);
      if (videoPost == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast requires the root to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new ArticleItemBinding((LinearLayout) rootView, videoLayout, gridImages, avatar,
          comment, content, focus, nickName, share, sharesLabel, store, time, title, topicName, zan,
          videoPost);
    }
    // getResourceName returns the full package:type/entry name, for example one ending in
    // id/tv_time, so the message points to the exact id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
