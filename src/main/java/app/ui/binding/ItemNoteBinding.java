/*
 * Binds the adapter_main_list_item_note layout, a LinearLayout holding a CornerFrameLayout, three
 * RoundedImageView image slots, user-info layouts, topic layouts and many text views, to final
 * fields. inflate creates the layout, optionally against a parent for layout params, and hands the
 * root to bind. bind searches each id in a fixed order, takes llContainer from the root itself,
 * and throws NullPointerException naming the first id it cannot find. Otherwise it casts the root
 * and builds the binding, which holds only final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.widget.CornerFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * ViewBinding for R.layout.adapter_main_list_item_note
 */
public final class ItemNoteBinding implements ViewBinding {
  /**
   * Same object as llContainer, because bind passes the cast root into both parameters.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * CornerFrameLayout is a custom layout type bound from id cfl_video, so the view under that id
   * must be of this class for the inferred cast to succeed.
   */
  @NonNull
  public final CornerFrameLayout cflVideo;

  @NonNull
  public final FrameLayout flImages;

  /**
   * ivHead and the three image fields use the com.makeramen.roundedimageview type, while ivOp and
   * videoPost are plain ImageViews.
   */
  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final RoundedImageView ivImage0;

  @NonNull
  public final RoundedImageView ivImage1;

  @NonNull
  public final RoundedImageView ivImage2;

  @NonNull
  public final ImageView ivOp;

  @NonNull
  public final LinearLayout llComment;

  /**
   * This field is not looked up by id: bind assigns the root view here, so it equals what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView tvComment;

  /**
   * tvComment0 to tvComment2 come from ids tv_comment_0 to tv_comment_2. They are separate from
   * tvComment, which comes from tv_comment.
   */
  @NonNull
  public final TextView tvComment0;

  @NonNull
  public final TextView tvComment1;

  @NonNull
  public final TextView tvComment2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDes;

  /**
   * tvFocus and tvFocused are two distinct views from ids tv_focus and tv_focused, and bind
   * requires both.
   */
  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvFocused;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvLabelTopic;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopicHot;

  @NonNull
  public final TextView tvTopicPublish;

  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final TextView tvZan;

  @NonNull
  public final View vTopicLine;

  /**
   * Its id, videoPost, is camel case rather than snake case, so the field and id names match
   * exactly.
   */
  @NonNull
  public final ImageView videoPost;

  /**
   * Parameter order matches field order and the argument order in bind. With so many parameters of
   * the same type, swapping two TextView arguments would compile and bind the wrong views.
   */
  private ItemNoteBinding(@NonNull LinearLayout rootLayout, @NonNull CornerFrameLayout cflVideo,
      @NonNull FrameLayout flImages, @NonNull RoundedImageView ivHead,
      @NonNull RoundedImageView ivImage0, @NonNull RoundedImageView ivImage1,
      @NonNull RoundedImageView ivImage2, @NonNull ImageView ivOp, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llTopic,
      @NonNull LinearLayout llUserInfo, @NonNull RelativeLayout rlUserInfo,
      @NonNull TextView tvComment, @NonNull TextView tvComment0, @NonNull TextView tvComment1,
      @NonNull TextView tvComment2, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvDes, @NonNull TextView tvFocus, @NonNull TextView tvFocused,
      @NonNull TextView tvImageCount, @NonNull TextView tvLabelTopic, @NonNull TextView tvNickName,
      @NonNull TextView tvShare, @NonNull TextView tvState, @NonNull TextView tvStore,
      @NonNull TextView tvTitle, @NonNull TextView tvTopicHot, @NonNull TextView tvTopicPublish,
      @NonNull TextView tvTopicTitle, @NonNull TextView tvZan, @NonNull View vTopicLine,
      @NonNull ImageView videoPost) {
    this.rootLayout = rootLayout;
    this.cflVideo = cflVideo;
    this.flImages = flImages;
    this.ivHead = ivHead;
    this.ivImage0 = ivImage0;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivOp = ivOp;
    this.llComment = llComment;
    this.llContainer = llContainer;
    this.llTopic = llTopic;
    this.llUserInfo = llUserInfo;
    this.rlUserInfo = rlUserInfo;
    this.tvComment = tvComment;
    this.tvComment0 = tvComment0;
    this.tvComment1 = tvComment1;
    this.tvComment2 = tvComment2;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvDes = tvDes;
    this.tvFocus = tvFocus;
    this.tvFocused = tvFocused;
    this.tvImageCount = tvImageCount;
    this.tvLabelTopic = tvLabelTopic;
    this.tvNickName = tvNickName;
    this.tvShare = tvShare;
    this.tvState = tvState;
    this.tvStore = tvStore;
    this.tvTitle = tvTitle;
    this.tvTopicHot = tvTopicHot;
    this.tvTopicPublish = tvTopicPublish;
    this.tvTopicTitle = tvTopicTitle;
    this.tvZan = tvZan;
    this.vTopicLine = vTopicLine;
    this.videoPost = videoPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params generated from one and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout resource name differs from the class name, so renaming
    // adapter_main_list_item_note requires updating this reference.
    View root = inflater.inflate(R.layout.adapter_main_list_item_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      // Lookups stop at the first null. If iv_image_1 is absent, id stays R.id.iv_image_1,
      // iv_image_2 and every later id are never searched, and the message names iv_image_1.
      id = R.id.cfl_video;
      CornerFrameLayout cflVideo = rootView.findViewById(id);
      if (cflVideo == null) {
        break missingId;
      }

      id = R.id.fl_images;
      FrameLayout flImages = rootView.findViewById(id);
      if (flImages == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_image_0;
      RoundedImageView ivImage0 = rootView.findViewById(id);
      if (ivImage0 == null) {
        break missingId;
      }

      id = R.id.iv_image_1;
      RoundedImageView ivImage1 = rootView.findViewById(id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iv_image_2;
      RoundedImageView ivImage2 = rootView.findViewById(id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.iv_op;
      ImageView ivOp = rootView.findViewById(id);
      if (ivOp == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      // The root needs no null check because rootView is non-null. If it is not a LinearLayout,
      // the ClassCastException comes here, before ll_topic is searched.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.ll_topic;
      LinearLayout llTopic = rootView.findViewById(id);
      if (llTopic == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = rootView.findViewById(id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_0;
      TextView tvComment0 = rootView.findViewById(id);
      if (tvComment0 == null) {
        break missingId;
      }

      id = R.id.tv_comment_1;
      TextView tvComment1 = rootView.findViewById(id);
      if (tvComment1 == null) {
        break missingId;
      }

      id = R.id.tv_comment_2;
      TextView tvComment2 = rootView.findViewById(id);
      if (tvComment2 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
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

      id = R.id.tv_focused;
      TextView tvFocused = rootView.findViewById(id);
      if (tvFocused == null) {
        break missingId;
      }

      id = R.id.tv_image_count;
      TextView tvImageCount = rootView.findViewById(id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.tv_label_topic;
      TextView tvLabelTopic = rootView.findViewById(id);
      if (tvLabelTopic == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView tvStore = rootView.findViewById(id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic_hot;
      TextView tvTopicHot = rootView.findViewById(id);
      if (tvTopicHot == null) {
        break missingId;
      }

      id = R.id.tv_topic_publish;
      TextView tvTopicPublish = rootView.findViewById(id);
      if (tvTopicPublish == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView tvTopicTitle = rootView.findViewById(id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      TextView tvZan = rootView.findViewById(id);
      if (tvZan == null) {
        break missingId;
      }

      id = R.id.v_topic_line;
      View vTopicLine = rootView.findViewById(id);
      if (vTopicLine == null) {
        break missingId;
      }

      // findViewById's generic return is cast to the local type, so a view under videoPost that is
      // not an ImageView throws ClassCastException at this assignment.
      id = R.id.videoPost;
      ImageView videoPost = rootView.findViewById(id);
      if (videoPost == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list; llContainer and the cast root
      // are the same view.
      return new ItemNoteBinding((LinearLayout) rootView, cflVideo, flImages, ivHead, ivImage0,
          ivImage1, ivImage2, ivOp, llComment, llContainer, llTopic, llUserInfo, rlUserInfo,
          tvComment, tvComment0, tvComment1, tvComment2, tvContent, tvDate, tvDes, tvFocus,
          tvFocused, tvImageCount, tvLabelTopic, tvNickName, tvShare, tvState, tvStore, tvTitle,
          tvTopicHot, tvTopicPublish, tvTopicTitle, tvZan, vTopicLine, videoPost);
    }
    // This is reached only through a break, so id is always assigned. getResourceName gives the
    // package:type/entry form, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
