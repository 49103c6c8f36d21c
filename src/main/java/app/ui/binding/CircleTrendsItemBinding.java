/*
 * Holds typed references to the views of one circle trends list item, so callers reach them
 * without repeated lookups. The inflate methods build the tree from adapter_item_circle_trends and
 * pass its root to bind. bind looks up seventeen child views by id and builds the binding only
 * when every one is found. The first lookup that returns null ends binding with a
 * NullPointerException that names that id's resource. All fields are final and set once by the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.GridImagesView;
import com.obrevan.jiazhiquan.widget.CornerFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CircleTrendsItemBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is private and reachable only through getRoot, as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CornerFrameLayout videoFrame;

  @NonNull
  public final GridImagesView imageGrid;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final RelativeLayout userInfoLayout;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView sharesLabelText;

  @NonNull
  public final TextView storeText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView topicNameText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final ImageView videoPostImage;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private CircleTrendsItemBinding(@NonNull LinearLayout root,
      @NonNull CornerFrameLayout videoFrame, @NonNull GridImagesView imageGrid,
      @NonNull RoundedImageView avatar, @NonNull LinearLayout labelLayout,
      @NonNull RelativeLayout userInfoLayout, @NonNull TextView commentText,
      @NonNull TextView contentText, @NonNull TextView dateText, @NonNull TextView nickNameText,
      @NonNull TextView shareText, @NonNull TextView sharesLabelText, @NonNull TextView storeText,
      @NonNull TextView timeText, @NonNull TextView titleText, @NonNull TextView topicNameText,
      @NonNull TextView likeText, @NonNull ImageView videoPostImage) {
    this.root = root;
    this.videoFrame = videoFrame;
    this.imageGrid = imageGrid;
    this.avatar = avatar;
    this.labelLayout = labelLayout;
    this.userInfoLayout = userInfoLayout;
    this.commentText = commentText;
    this.contentText = contentText;
    this.dateText = dateText;
    this.nickNameText = nickNameText;
    this.shareText = shareText;
    this.sharesLabelText = sharesLabelText;
    this.storeText = storeText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.topicNameText = topicNameText;
    this.likeText = likeText;
    this.videoPostImage = videoPostImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CircleTrendsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a parent. The
    // caller must add it to a container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleTrendsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, passing parent only so the root's layout params are resolved
    // against it. Attaching is done separately, so that bind receives the item's own root rather
    // than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.adapter_item_circle_trends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when an id is missing the exception comes after the view has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static CircleTrendsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Leaving the labelled block by break means a lookup failed, and reaching its return means all
    // of them succeeded. Lookups run in this order, so if cfl_video and tv_zan are both absent,
    // the error names cfl_video.
    missingId: {
      id = R.id.cfl_video;
      CornerFrameLayout videoFrame = rootView.findViewById(id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.gridImages;
      GridImagesView imageGrid = rootView.findViewById(id);
      if (imageGrid == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout labelLayout = rootView.findViewById(id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickNameText = rootView.findViewById(id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView shareText = rootView.findViewById(id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.tv_shares_label;
      TextView sharesLabelText = rootView.findViewById(id);
      if (sharesLabelText == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView storeText = rootView.findViewById(id);
      if (storeText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView topicNameText = rootView.findViewById(id);
      if (topicNameText == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      TextView likeText = rootView.findViewById(id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.videoPost;
      ImageView videoPostImage = rootView.findViewById(id);
      if (videoPostImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new CircleTrendsItemBinding((LinearLayout) rootView, videoFrame, imageGrid, avatar,
          labelLayout, userInfoLayout, commentText, contentText, dateText, nickNameText, shareText,
          sharesLabelText, storeText, timeText, titleText, topicNameText, likeText, videoPostImage);
    }
    // This is reached only through break, so id still holds the one lookup that failed.
    // getResourceName turns that integer into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
