/*
 * Gives typed access to every required view of the adapter_video_page_item layout, whose root is a
 * FrameLayout. The inflate overloads create that layout and hand its root to bind. bind performs
 * thirty-three lookups one after another, each by its own id, and builds a binding from them plus
 * the root. The first lookup that returns null stops the search and raises a NullPointerException
 * naming that id, so later views are never checked. All public fields are final and are set once
 * by the private constructor, which only bind calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.obrevan.jiazhiquan.widget.EllipsisTextView;
import com.obrevan.jiazhiquan.widget.MaxHeightNestedScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class VideoPageItemBinding2 implements ViewBinding {
  /**
   * The layout root returned by getRoot; flRoot refers to the same object.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final FrameLayout flPlayer;

  /**
   * Not found by id: bind fills it by casting rootView, so it is always the same object as root.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ImageView ivFocused;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShouqi;

  @NonNull
  public final ImageView ivStore;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llOp;

  @NonNull
  public final LinearLayout llOpTop;

  @NonNull
  public final LinearLayout llOpTopInfo;

  /**
   * Bound from the id mhnsv.
   */
  @NonNull
  public final MaxHeightNestedScrollView scrollContent;

  /**
   * Bound from riv_head; headTopImage below comes from riv_head_top.
   */
  @NonNull
  public final RoundedImageView headImage;

  @NonNull
  public final RoundedImageView headTopImage;

  /**
   * Bound from rl_user_info.
   */
  @NonNull
  public final RelativeLayout userInfo;

  /**
   * Bound from sb_progress.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final StatusBarLayout statusBar;

  @NonNull
  public final TextView commentText;

  /**
   * Bound from tv_content_shouqi, while contentExpanded comes from tv_content_zhankai. Both must
   * be present for bind to succeed.
   */
  @NonNull
  public final EllipsisTextView contentCollapsed;

  @NonNull
  public final EllipsisTextView contentExpanded;

  @NonNull
  public final TextView dateText;

  /**
   * Bound from tv_des.
   */
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView focusText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView storeText;

  @NonNull
  public final TextView zanText;

  /**
   * Bound from v_loading and typed as plain View, so any kind of view under that id is accepted.
   */
  @NonNull
  public final View loadingView;

  /**
   * Stores each argument as it is without checks. bind has already rejected every null before
   * calling this, and no other caller can reach it.
   */
  private VideoPageItemBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flCover, @NonNull FrameLayout flPlayer, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivBack, @NonNull ImageView ivComment, @NonNull ImageView ivFocus,
      @NonNull ImageView ivFocused, @NonNull ImageView ivShare, @NonNull ImageView ivShouqi,
      @NonNull ImageView ivStore, @NonNull ImageView ivZan, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llOp, @NonNull LinearLayout llOpTop, @NonNull LinearLayout llOpTopInfo,
      @NonNull MaxHeightNestedScrollView scrollContent, @NonNull RoundedImageView headImage,
      @NonNull RoundedImageView headTopImage, @NonNull RelativeLayout userInfo,
      @NonNull SeekBar progressBar, @NonNull StatusBarLayout statusBar,
      @NonNull TextView commentText, @NonNull EllipsisTextView contentCollapsed,
      @NonNull EllipsisTextView contentExpanded, @NonNull TextView dateText,
      @NonNull TextView descriptionText, @NonNull TextView focusText, @NonNull TextView nameText,
      @NonNull TextView nickNameText, @NonNull TextView shareText, @NonNull TextView storeText,
      @NonNull TextView zanText, @NonNull View loadingView) {
    this.root = rootView;
    this.flContent = flContent;
    this.flCover = flCover;
    this.flPlayer = flPlayer;
    this.flRoot = flRoot;
    this.ivBack = ivBack;
    this.ivComment = ivComment;
    this.ivFocus = ivFocus;
    this.ivFocused = ivFocused;
    this.ivShare = ivShare;
    this.ivShouqi = ivShouqi;
    this.ivStore = ivStore;
    this.ivZan = ivZan;
    this.llContent = llContent;
    this.llOp = llOp;
    this.llOpTop = llOpTop;
    this.llOpTopInfo = llOpTopInfo;
    this.scrollContent = scrollContent;
    this.headImage = headImage;
    this.headTopImage = headTopImage;
    this.userInfo = userInfo;
    this.progressBar = progressBar;
    this.statusBar = statusBar;
    this.commentText = commentText;
    this.contentCollapsed = contentCollapsed;
    this.contentExpanded = contentExpanded;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.focusText = focusText;
    this.nameText = nameText;
    this.nickNameText = nickNameText;
    this.shareText = shareText;
    this.storeText = storeText;
    this.zanText = zanText;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoPageItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPageItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params that fit it. Attaching is done
    // by hand below, which keeps bind working on the layout root and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_video_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPageItemBinding2 bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block while id still names the view being sought. The
    // lines after the block use it for the message, and success returns from inside.
    missingId: {
      id = R.id.fl_content;
      // findViewById is generic, so the result is cast to the declared type on assignment. A view
      // of another type under this id throws ClassCastException rather than taking the
      // missing-view path.
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      FrameLayout flCover = rootView.findViewById(id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.fl_player;
      FrameLayout flPlayer = rootView.findViewById(id);
      if (flPlayer == null) {
        break missingId;
      }

      // This cast sits in the middle of the sequence, so a root that is not a FrameLayout throws
      // ClassCastException here. The remaining lookups, starting at iv_back, then never run.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_focus;
      ImageView ivFocus = rootView.findViewById(id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.iv_focused;
      ImageView ivFocused = rootView.findViewById(id);
      if (ivFocused == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_shouqi;
      ImageView ivShouqi = rootView.findViewById(id);
      if (ivShouqi == null) {
        break missingId;
      }

      id = R.id.iv_store;
      ImageView ivStore = rootView.findViewById(id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = rootView.findViewById(id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_op;
      LinearLayout llOp = rootView.findViewById(id);
      if (llOp == null) {
        break missingId;
      }

      id = R.id.ll_op_top;
      LinearLayout llOpTop = rootView.findViewById(id);
      if (llOpTop == null) {
        break missingId;
      }

      id = R.id.ll_op_top_info;
      LinearLayout llOpTopInfo = rootView.findViewById(id);
      if (llOpTopInfo == null) {
        break missingId;
      }

      // Same pattern as the lookups above, but the id name differs from the field name
      // scrollContent.
      id = R.id.mhnsv;
      MaxHeightNestedScrollView scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.riv_head;
      RoundedImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.riv_head_top;
      RoundedImageView headTopImage = rootView.findViewById(id);
      if (headTopImage == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      // The collapsed and expanded text views are looked up separately, collapsed first. A layout
      // missing only the expanded one is therefore reported as tv_content_zhankai.
      id = R.id.tv_content_shouqi;
      EllipsisTextView contentCollapsed = rootView.findViewById(id);
      if (contentCollapsed == null) {
        break missingId;
      }

      id = R.id.tv_content_zhankai;
      EllipsisTextView contentExpanded = rootView.findViewById(id);
      if (contentExpanded == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView focusText = rootView.findViewById(id);
      if (focusText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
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

      id = R.id.tv_store;
      TextView storeText = rootView.findViewById(id);
      if (storeText == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      TextView zanText = rootView.findViewById(id);
      if (zanText == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all thirty-three ids were found.
      id = R.id.v_loading;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast again here. It is the same reference that was already cast into flRoot,
      // so this cast cannot fail at this point.
      return new VideoPageItemBinding2((FrameLayout) rootView, flContent, flCover, flPlayer, flRoot,
          ivBack, ivComment, ivFocus, ivFocused, ivShare, ivShouqi, ivStore, ivZan, llContent,
          llOp, llOpTop, llOpTopInfo, scrollContent, headImage, headTopImage, userInfo, progressBar,
          statusBar, commentText, contentCollapsed, contentExpanded, dateText, descriptionText,
          focusText, nameText, nickNameText, shareText, storeText, zanText, loadingView);
    }
    // For example, if iv_share is missing, the break at its check leaves id equal to R.id.iv_share
    // and the message ends with id/iv_share. Views after it, such as ll_content, are never
    // examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
