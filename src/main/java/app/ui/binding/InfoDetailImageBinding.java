/*
 * Looks up 33 views by ID in an inflated detail-screen layout and holds them in final fields, so
 * callers can reach each view without calling findViewById again. The inflate overloads create the
 * layout from its resource and pass the root to bind. Bind looks up each ID in a fixed order,
 * checks it is present and casts it to its expected type, then passes all of them to the private
 * constructor. The first ID not found stops binding with an exception that names that ID, so no
 * instance exists with a missing view.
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
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, directly or through inflate. Every field is final and set once
 * there, so a held binding always refers to the same views.
 */
public final class InfoDetailImageBinding implements ViewBinding {
  /**
   * bind casts the view it is given to FrameLayout, so a layout whose root is another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final RoundedImageView ivHead2;

  @NonNull
  public final ImageView ivMore;

  /**
   * Holds the view found under ID layout_key_board.
   */
  @NonNull
  public final HideArcherEmoticonsKeyBoard keyboardBar;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Holds the view found under ID ll_date_label.
   */
  @NonNull
  public final LinearLayout llPointTag;

  @NonNull
  public final LinearLayout llPlaceholder;

  /**
   * Holds the view found under ID ll_summery.
   */
  @NonNull
  public final LinearLayout llPointTitle;

  /**
   * Holds the view found under ID ll_user_info.
   */
  @NonNull
  public final LinearLayout llNoteInfo;

  @NonNull
  public final LinearLayout llUserInfoTop;

  /**
   * Holds the view found under ID ll_user_info_top_placeholder.
   */
  @NonNull
  public final LinearLayout loadingView;

  /**
   * Holds the view found under ID nsv.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlUserInfo;

  /**
   * Holds the view found under ID rv_list.
   */
  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final StatusBarLayout statusBar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentIcon;

  /**
   * Holds the view found under ID tv_comment_tip.
   */
  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvDate;

  /**
   * Holds the view found under ID tv_date2.
   */
  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvFocus2;

  /**
   * Holds the view found under ID tv_info_org.
   */
  @NonNull
  public final TextView tvFrom;

  /**
   * Holds the view found under ID tv_nick_name; tvName2 below comes from tv_nick_name2.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvShareIcon;

  /**
   * Holds the view found under ID tv_shares_label.
   */
  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final TextView tvStoreIcon;

  /**
   * Holds the view found under ID tv_summery.
   */
  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZanIcon;

  /**
   * Parameters are named after layout IDs, and several are stored under different field names,
   * such as llDateLabel into llPointTag and tvDate2 into tvDesc. Many arguments share a type, so
   * the argument order in bind must match this list exactly; a swap would still compile and bind
   * the wrong view.
   */
  private InfoDetailImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull RoundedImageView ivHead, @NonNull RoundedImageView ivHead2,
      @NonNull ImageView ivMore, @NonNull HideArcherEmoticonsKeyBoard layoutKeyBoard,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDateLabel, @NonNull LinearLayout llPlaceholder,
      @NonNull LinearLayout llSummery, @NonNull LinearLayout llUserInfo,
      @NonNull LinearLayout llUserInfoTop, @NonNull LinearLayout llUserInfoTopPlaceholder,
      @NonNull NestedScrollView nsv, @NonNull RelativeLayout rlUserInfo,
      @NonNull RecyclerView rvList, @NonNull StatusBarLayout statusBar,
      @NonNull TextView tvComment, @NonNull TextView tvCommentIcon, @NonNull TextView tvCommentTip,
      @NonNull TextView tvDate, @NonNull TextView tvDate2, @NonNull TextView tvFocus,
      @NonNull TextView tvFocus2, @NonNull TextView tvInfoOrg, @NonNull TextView tvNickName,
      @NonNull TextView tvNickName2, @NonNull TextView tvShareIcon,
      @NonNull TextView tvSharesLabel, @NonNull TextView tvStoreIcon, @NonNull TextView tvSummery,
      @NonNull TextView tvTitle, @NonNull TextView tvZanIcon) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.ivHead2 = ivHead2;
    this.ivMore = ivMore;
    this.keyboardBar = layoutKeyBoard;
    this.layoutRefresh = layoutRefresh;
    this.llContent = llContent;
    this.llPointTag = llDateLabel;
    this.llPlaceholder = llPlaceholder;
    this.llPointTitle = llSummery;
    this.llNoteInfo = llUserInfo;
    this.llUserInfoTop = llUserInfoTop;
    this.loadingView = llUserInfoTopPlaceholder;
    this.nestedScrollView = nsv;
    this.rlUserInfo = rlUserInfo;
    this.rvComment = rvList;
    this.statusBar = statusBar;
    this.tvComment = tvComment;
    this.tvCommentIcon = tvCommentIcon;
    this.tvCommentTitle = tvCommentTip;
    this.tvDate = tvDate;
    this.tvDesc = tvDate2;
    this.tvFocus = tvFocus;
    this.tvFocus2 = tvFocus2;
    this.tvFrom = tvInfoOrg;
    this.tvName = tvNickName;
    this.tvName2 = tvNickName2;
    this.tvShareIcon = tvShareIcon;
    this.tvShareTitle = tvSharesLabel;
    this.tvStoreIcon = tvStoreIcon;
    this.tvSummary = tvSummery;
    this.tvTitle = tvTitle;
    this.tvZanIcon = tvZanIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for the root, so its
   * layout_ attributes are not applied until the view is added somewhere.
   */
  @NonNull
  public static InfoDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, which bind needs,
    // rather than the parent; the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_info_detail_image, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDetailImageBinding bind(@NonNull View rootView) {
    // id keeps the ID of the most recent lookup, so after a break it names the view that was
    // missing.
    int id;
    // Each lookup breaks out of this block on null, and the block returns only after all 33 views
    // are found; leaving the block is the failure path.
    missingId: {
      id = R.id.iv_back;
      // findViewById searches rootView and its descendants; the cast throws ClassCastException if
      // the view with this ID has another type.
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView ivHead = (RoundedImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head2;
      RoundedImageView ivHead2 = (RoundedImageView) rootView.findViewById(id);
      if (ivHead2 == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layout_key_board;
      HideArcherEmoticonsKeyBoard layoutKeyBoard =
          (HideArcherEmoticonsKeyBoard) rootView.findViewById(id);
      if (layoutKeyBoard == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_date_label;
      LinearLayout llDateLabel = (LinearLayout) rootView.findViewById(id);
      if (llDateLabel == null) {
        break missingId;
      }

      id = R.id.ll_placeholder;
      LinearLayout llPlaceholder = (LinearLayout) rootView.findViewById(id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_summery;
      LinearLayout llSummery = (LinearLayout) rootView.findViewById(id);
      if (llSummery == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = (LinearLayout) rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_user_info_top;
      LinearLayout llUserInfoTop = (LinearLayout) rootView.findViewById(id);
      if (llUserInfoTop == null) {
        break missingId;
      }

      id = R.id.ll_user_info_top_placeholder;
      LinearLayout llUserInfoTopPlaceholder = (LinearLayout) rootView.findViewById(id);
      if (llUserInfoTopPlaceholder == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = (NestedScrollView) rootView.findViewById(id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = (RelativeLayout) rootView.findViewById(id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarLayout statusBar = (StatusBarLayout) rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = (TextView) rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_icon;
      TextView tvCommentIcon = (TextView) rootView.findViewById(id);
      if (tvCommentIcon == null) {
        break missingId;
      }

      id = R.id.tv_comment_tip;
      TextView tvCommentTip = (TextView) rootView.findViewById(id);
      if (tvCommentTip == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date2;
      TextView tvDate2 = (TextView) rootView.findViewById(id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView tvFocus = (TextView) rootView.findViewById(id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_focus2;
      TextView tvFocus2 = (TextView) rootView.findViewById(id);
      if (tvFocus2 == null) {
        break missingId;
      }

      id = R.id.tv_info_org;
      TextView tvInfoOrg = (TextView) rootView.findViewById(id);
      if (tvInfoOrg == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = (TextView) rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_nick_name2;
      TextView tvNickName2 = (TextView) rootView.findViewById(id);
      if (tvNickName2 == null) {
        break missingId;
      }

      id = R.id.tv_share_icon;
      TextView tvShareIcon = (TextView) rootView.findViewById(id);
      if (tvShareIcon == null) {
        break missingId;
      }

      id = R.id.tv_shares_label;
      TextView tvSharesLabel = (TextView) rootView.findViewById(id);
      if (tvSharesLabel == null) {
        break missingId;
      }

      id = R.id.tv_store_icon;
      TextView tvStoreIcon = (TextView) rootView.findViewById(id);
      if (tvStoreIcon == null) {
        break missingId;
      }

      id = R.id.tv_summery;
      TextView tvSummery = (TextView) rootView.findViewById(id);
      if (tvSummery == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_zan_icon;
      TextView tvZanIcon = (TextView) rootView.findViewById(id);
      if (tvZanIcon == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, so when several views are missing only the
      // first one in this order is reported.
      return new InfoDetailImageBinding((FrameLayout) rootView, ivBack, ivHead, ivHead2, ivMore,
          layoutKeyBoard, layoutRefresh, llContent, llDateLabel, llPlaceholder, llSummery,
          llUserInfo, llUserInfoTop, llUserInfoTopPlaceholder, nsv, rlUserInfo, rvList, statusBar,
          tvComment, tvCommentIcon, tvCommentTip, tvDate, tvDate2, tvFocus, tvFocus2, tvInfoOrg,
          tvNickName, tvNickName2, tvShareIcon, tvSharesLabel, tvStoreIcon, tvSummery, tvTitle,
          tvZanIcon);
    }
    // Example: if iv_head2 is absent but iv_back and iv_head are present, id equals R.id.iv_head2
    // at the break, and getResourceName returns a name of the form package:id/iv_head2, so the
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view aborts binding; views found before it are not returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
