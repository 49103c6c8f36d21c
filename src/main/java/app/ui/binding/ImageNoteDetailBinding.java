/*
 * Inflates the activity_image_note_detail layout and gathers its child views into final, non-null
 * fields typed to each view's class. Both inflate overloads end in bind. bind looks up every view
 * by ID and calls the private constructor only when all lookups succeed. If any lookup fails, it
 * throws an exception that names the first missing ID. The layout root must be a FrameLayout, and
 * getRoot returns it. An instance holds no other state and never changes after construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.emoticons.HideArcherEmoticonsKeyBoard;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.SkeletonView;
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.obrevan.jiazhiquan.widget.AutoNewLineLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class ImageNoteDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the view found under R.id.anll_stocks; the field name differs from the ID, so search by
   * the ID when editing the layout.
   */
  @NonNull
  public final AutoNewLineLayout stocksLayout;

  @NonNull
  public final Banner banner;

  /**
   * Bound from R.id.iv_back.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * Bound from R.id.iv_head, the same ID that ImageNoteDetailCommentBinding binds into its ivHead
   * field.
   */
  @NonNull
  public final RoundedImageView avatar;

  /**
   * Bound from R.id.iv_more.
   */
  @NonNull
  public final ImageView moreButton;

  /**
   * Bound from R.id.layout_key_board; NoteVideoDetailBinding2 binds the same ID into its own
   * keyBoard field.
   */
  @NonNull
  public final HideArcherEmoticonsKeyBoard keyBoard;

  /**
   * Bound from R.id.layout_refresh.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout llDot;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout llUserInfoPlaceholder;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SkeletonView skeletonView;

  @NonNull
  public final StatusBarLayout statusBar;

  /**
   * Bound from R.id.sv.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Bound from R.id.tv_comment; commentIcon and commentTip come from tv_comment_icon and
   * tv_comment_tip.
   */
  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentIcon;

  @NonNull
  public final TextView commentTip;

  @NonNull
  public final TextView contentText;

  /**
   * Bound from R.id.tv_des.
   */
  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView tvFocus;

  /**
   * Bound from R.id.tv_nick_name.
   */
  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView shareIcon;

  @NonNull
  public final TextView storeIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView topicText;

  @NonNull
  public final TextView zanIcon;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned non-null. Its parameters follow the same order as the lookups in bind, so keep
   * the two in step when adding or removing a view.
   */
  private ImageNoteDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AutoNewLineLayout anllStocks, @NonNull Banner banner, @NonNull ImageView ivBack,
      @NonNull RoundedImageView ivHead, @NonNull ImageView ivMore,
      @NonNull HideArcherEmoticonsKeyBoard layoutKeyBoard,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull LinearLayout llDot,
      @NonNull LinearLayout llPlaceholder, @NonNull LinearLayout llUserInfo,
      @NonNull LinearLayout llUserInfoPlaceholder, @NonNull RelativeLayout rlUserInfo,
      @NonNull RecyclerView rvList, @NonNull SkeletonView skeletonView,
      @NonNull StatusBarLayout statusBar, @NonNull NestedScrollView sv, @NonNull TextView tvComment,
      @NonNull TextView tvCommentIcon, @NonNull TextView tvCommentTip, @NonNull TextView tvContent,
      @NonNull TextView tvDes, @NonNull TextView tvFocus, @NonNull TextView tvNickname,
      @NonNull TextView tvShareIcon, @NonNull TextView tvStoreIcon, @NonNull TextView tvTitle,
      @NonNull TextView tvTopic, @NonNull TextView tvZanIcon) {
    this.rootView = rootView;
    this.stocksLayout = anllStocks;
    this.banner = banner;
    this.backButton = ivBack;
    this.avatar = ivHead;
    this.moreButton = ivMore;
    this.keyBoard = layoutKeyBoard;
    this.refreshLayout = layoutRefresh;
    this.llDot = llDot;
    this.llPlaceholder = llPlaceholder;
    this.llUserInfo = llUserInfo;
    this.llUserInfoPlaceholder = llUserInfoPlaceholder;
    this.rlUserInfo = rlUserInfo;
    this.rvList = rvList;
    this.skeletonView = skeletonView;
    this.statusBar = statusBar;
    this.scrollView = sv;
    this.commentText = tvComment;
    this.commentIcon = tvCommentIcon;
    this.commentTip = tvCommentTip;
    this.contentText = tvContent;
    this.descText = tvDes;
    this.tvFocus = tvFocus;
    this.nickNameText = tvNickname;
    this.shareIcon = tvShareIcon;
    this.storeIcon = tvStoreIcon;
    this.titleText = tvTitle;
    this.topicText = tvTopic;
    this.zanIcon = tvZanIcon;
  }

  /**
   * Meets the ViewBinding contract while returning FrameLayout, so callers can use the root as a
   * FrameLayout without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With a null parent, LayoutInflater drops the layout_
   * attributes on the XML root, so the view gets default LayoutParams when it is later added
   * somewhere.
   */
  @NonNull
  public static ImageNoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, otherwise parent.addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ImageNoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root and not
    // parent. bind then searches and casts that root. When a parent is given, it still supplies
    // the LayoutParams.
    View root = inflater.inflate(R.layout.activity_image_note_detail, parent, false);
    // Attaching by hand after inflation adds the view to parent while root still points at the
    // layout itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that is already inflated. rootView must be a FrameLayout, or the cast
   * before the constructor throws ClassCastException even after all lookups pass.
   */
  @NonNull
  public static ImageNoteDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
    // A labeled block: each null check breaks out of it with id still holding the ID that failed,
    // so the code after the block knows which view was absent. For example, if R.id.anll_stocks is
    // found but R.id.banner is not, the break leaves id equal to R.id.banner and the message names
    // banner.
    missingId: {
      // findViewById checks rootView itself and then its descendants, returning the first match.
      // Assigning that match to a typed local casts it, so a view of a different class under this
      // ID throws ClassCastException instead of being reported as missing.
      id = R.id.anll_stocks;
      AutoNewLineLayout anllStocks = rootView.findViewById(id);
      if (anllStocks == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layout_key_board;
      HideArcherEmoticonsKeyBoard layoutKeyBoard = rootView.findViewById(id);
      if (layoutKeyBoard == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_dot;
      LinearLayout llDot = rootView.findViewById(id);
      if (llDot == null) {
        break missingId;
      }

      id = R.id.ll_placeholder;
      LinearLayout llPlaceholder = rootView.findViewById(id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_user_info_placeholder;
      LinearLayout llUserInfoPlaceholder = rootView.findViewById(id);
      if (llUserInfoPlaceholder == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = rootView.findViewById(id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.skeletonView;
      SkeletonView skeletonView = rootView.findViewById(id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.sv;
      NestedScrollView sv = rootView.findViewById(id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_icon;
      TextView tvCommentIcon = rootView.findViewById(id);
      if (tvCommentIcon == null) {
        break missingId;
      }

      id = R.id.tv_comment_tip;
      TextView tvCommentTip = rootView.findViewById(id);
      if (tvCommentTip == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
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

      id = R.id.tv_nick_name;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_share_icon;
      TextView tvShareIcon = rootView.findViewById(id);
      if (tvShareIcon == null) {
        break missingId;
      }

      id = R.id.tv_store_icon;
      TextView tvStoreIcon = rootView.findViewById(id);
      if (tvStoreIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tv_zan_icon;
      TextView tvZanIcon = rootView.findViewById(id);
      if (tvZanIcon == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every constructor argument is
      // non-null here.
      return new ImageNoteDetailBinding((FrameLayout) rootView, anllStocks, banner, ivBack, ivHead,
          ivMore, layoutKeyBoard, layoutRefresh, llDot, llPlaceholder, llUserInfo,
          llUserInfoPlaceholder, rlUserInfo, rvList, skeletonView, statusBar, sv, tvComment,
          tvCommentIcon, tvCommentTip, tvContent, tvDes, tvFocus, tvNickname, tvShareIcon,
          tvStoreIcon, tvTitle, tvTopic, tvZanIcon);
    }
    // getResourceName turns the failing numeric ID into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
