/*
 * Binds the adapter_msg_item layout by resolving seventeen child views under a LinearLayout root
 * and storing them in final fields. These include a head image, a post image, link, normal and
 * notice groups, several text views and a plain View with the id v_notice_new. inflate builds the
 * tree and hands the root to bind. bind looks up every id in a fixed order and either builds the
 * binding or throws a NullPointerException that names the first id missing. Callers then read the
 * public fields directly; nothing here changes view state.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class MsgItemBinding2 implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivNotice;

  /**
   * Filled from the id iv_post_mage, so renaming that id in the layout changes which view this
   * field can find.
   */
  @NonNull
  public final RoundedImageView ivPostImage;

  @NonNull
  public final LinearLayout llLink;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvLinkDes;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNoticeContent;

  @NonNull
  public final TextView tvNoticeTime;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so any widget class carrying the v_notice_new id satisfies the lookup.
   */
  @NonNull
  public final View vNoticeNew;

  /**
   * Private; bind calls it only after all seventeen lookups succeed, so every field is non-null.
   */
  private MsgItemBinding2(@NonNull LinearLayout rootLayout, @NonNull RoundedImageView ivHead,
      @NonNull ImageView ivNotice, @NonNull RoundedImageView ivPostImage,
      @NonNull LinearLayout llLink, @NonNull LinearLayout llNormal,
      @NonNull RelativeLayout rlNotice, @NonNull TextView tvContent, @NonNull TextView tvFocus,
      @NonNull TextView tvLinkDes, @NonNull TextView tvNickName, @NonNull TextView tvNoticeContent,
      @NonNull TextView tvNoticeTime, @NonNull TextView tvNoticeTitle, @NonNull TextView tvReply,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View vNoticeNew) {
    this.rootLayout = rootLayout;
    this.ivHead = ivHead;
    this.ivNotice = ivNotice;
    this.ivPostImage = ivPostImage;
    this.llLink = llLink;
    this.llNormal = llNormal;
    this.rlNotice = rlNotice;
    this.tvContent = tvContent;
    this.tvFocus = tvFocus;
    this.tvLinkDes = tvLinkDes;
    this.tvNickName = tvNickName;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeTime = tvNoticeTime;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vNoticeNew = vNoticeNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MsgItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the root gets no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching, when requested, happens through addView. That
    // path needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.adapter_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemBinding2 bind(@NonNull View rootView) {
    int id;
    // findViewById finds views whatever their visibility, so hidden groups still pass. But every
    // id must exist in the layout, whichever group a row later uses. A break jumps past the return
    // with id still set to the failed lookup.
    missingId: {
      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = rootView.findViewById(id);
      if (ivNotice == null) {
        break missingId;
      }

      // The id iv_post_mage is taken as it stands; a layout that defines only a differently
      // spelled id makes this step fail.
      id = R.id.iv_post_mage;
      RoundedImageView ivPostImage = rootView.findViewById(id);
      if (ivPostImage == null) {
        break missingId;
      }

      id = R.id.ll_link;
      LinearLayout llLink = rootView.findViewById(id);
      if (llLink == null) {
        break missingId;
      }

      id = R.id.ll_normal;
      LinearLayout llNormal = rootView.findViewById(id);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.rl_notice;
      RelativeLayout rlNotice = rootView.findViewById(id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      // findViewById casts its result to the declared type, so a view with this id but a different
      // class throws ClassCastException here instead of reaching the missing-id path.
      TextView tvFocus = rootView.findViewById(id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_link_des;
      TextView tvLinkDes = rootView.findViewById(id);
      if (tvLinkDes == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_notice_content;
      TextView tvNoticeContent = rootView.findViewById(id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_notice_time;
      TextView tvNoticeTime = rootView.findViewById(id);
      if (tvNoticeTime == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = rootView.findViewById(id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup; if this one fails, the message names v_notice_new.
      id = R.id.v_notice_new;
      View vNoticeNew = rootView.findViewById(id);
      if (vNoticeNew == null) {
        break missingId;
      }

      // The casts throw ClassCastException if the root is not a LinearLayout, and this happens
      // only after all children have been found.
      return new MsgItemBinding2((LinearLayout) rootView, ivHead, ivNotice, ivPostImage, llLink,
          llNormal, rlNotice, tvContent, tvFocus, tvLinkDes, tvNickName, tvNoticeContent,
          tvNoticeTime, tvNoticeTitle, tvReply, tvTime, tvTitle, vNoticeNew);
    }
    // Turns the last tried id into its full resource name. For example, if tv_reply is absent, the
    // message ends in id/tv_reply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
