/*
 * Holds typed references to the views of the video detail screen, whose root is a FrameLayout. The
 * inflate overloads create the layout and pass its root to bind. bind looks up twenty-two required
 * children by id, one after another, and throws a NullPointerException naming the first one
 * absent. Otherwise it passes them all, in the same order, to the private constructor, which
 * stores each once in a final field. The constructor's parameters and fields follow that order,
 * except that the view under ll_user_info is exposed under a different field name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.emoticons.HideArcherEmoticonsKeyBoard;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.ui.main.note.info.MInfoPlayerView;
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class InfoDetailVideoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts it to FrameLayout only after
   * every lookup succeeds, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final HideArcherEmoticonsKeyBoard layoutKeyBoard;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Holds the view found under R.id.ll_user_info. The constructor receives it as llUserInfo and
   * stores it here, so callers refer to that view only through this name.
   */
  @NonNull
  public final LinearLayout layoutFloatBar;

  @NonNull
  public final MInfoPlayerView playerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StatusBarLayout statusBar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentIcon;

  @NonNull
  public final TextView tvCommentTip;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvInfoOrg;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvShareIcon;

  @NonNull
  public final TextView tvSharesLabel;

  @NonNull
  public final TextView tvStoreIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZanIcon;

  /**
   * Looked up last in bind and passed last to the constructor, so its position in both places must
   * stay in step.
   */
  @NonNull
  public final LinearLayout layoutTopBar;

  /**
   * Only bind calls this, once all lookups have returned non-null. Arguments are positional and
   * many share the TextView type, so reordering the parameters or the call would silently swap
   * views without any compile error.
   */
  private InfoDetailVideoBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivHead, @NonNull HideArcherEmoticonsKeyBoard layoutKeyBoard,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llUserInfo, @NonNull MInfoPlayerView playerView,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView rvList,
      @NonNull StatusBarLayout statusBar, @NonNull TextView tvComment,
      @NonNull TextView tvCommentIcon, @NonNull TextView tvCommentTip, @NonNull TextView tvDate,
      @NonNull TextView tvFocus, @NonNull TextView tvInfoOrg, @NonNull TextView tvNickName,
      @NonNull TextView tvShareIcon, @NonNull TextView tvSharesLabel,
      @NonNull TextView tvStoreIcon, @NonNull TextView tvTitle, @NonNull TextView tvZanIcon, @NonNull LinearLayout layoutTopBar) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.layoutKeyBoard = layoutKeyBoard;
    this.layoutRefresh = layoutRefresh;
    this.llContent = llContent;
    // The one place where parameter and field names differ: the ll_user_info view becomes
    // layoutFloatBar.
    this.layoutFloatBar = llUserInfo;
    this.playerView = playerView;
    this.scrollView = scrollView;
    this.rvList = rvList;
    this.statusBar = statusBar;
    this.tvComment = tvComment;
    this.tvCommentIcon = tvCommentIcon;
    this.tvCommentTip = tvCommentTip;
    this.tvDate = tvDate;
    this.tvFocus = tvFocus;
    this.tvInfoOrg = tvInfoOrg;
    this.tvNickName = tvNickName;
    this.tvShareIcon = tvShareIcon;
    this.tvSharesLabel = tvSharesLabel;
    this.tvStoreIcon = tvStoreIcon;
    this.tvTitle = tvTitle;
    this.tvZanIcon = tvZanIcon;
    this.layoutTopBar = layoutTopBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater returns the
    // parent, and bind would search and cast that instead of this layout's root. The parent is
    // still passed so the root gets layout params for it.
    View root = inflater.inflate(R.layout.activity_info_detail_video, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own root view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDetailVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Acts as a single exit: a failed lookup breaks out with id still set to that lookup's id, and
    // the return inside is reached only when none fail.
    missingId: {
      // Lookup order decides which view is named when several are missing, because the first null
      // ends the search.
      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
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

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      // The field is playerView, but the layout id is minfoplayview, so searching for the field
      // name in layout files will not find it.
      id = R.id.minfoplayview;
      MInfoPlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      // Likewise, the scrollView field comes from the id nscrollview.
      id = R.id.nscrollview;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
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

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView tvFocus = rootView.findViewById(id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_info_org;
      TextView tvInfoOrg = rootView.findViewById(id);
      if (tvInfoOrg == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_share_icon;
      TextView tvShareIcon = rootView.findViewById(id);
      if (tvShareIcon == null) {
        break missingId;
      }

      id = R.id.tv_shares_label;
      TextView tvSharesLabel = rootView.findViewById(id);
      if (tvSharesLabel == null) {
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

      id = R.id.tv_zan_icon;
      TextView tvZanIcon = rootView.findViewById(id);
      if (tvZanIcon == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      // The explicit cast does not change the result, since findViewById is generic and would
      // infer LinearLayout anyway.
      LinearLayout layoutTopBar = (LinearLayout) rootView.findViewById(id);
      if (layoutTopBar == null) {
        break missingId;
      }

      return new InfoDetailVideoBinding((FrameLayout) rootView, ivHead, layoutKeyBoard,
          layoutRefresh, llContent, llUserInfo, playerView, scrollView, rvList, statusBar,
          tvComment, tvCommentIcon, tvCommentTip, tvDate, tvFocus, tvInfoOrg, tvNickName,
          tvShareIcon, tvSharesLabel, tvStoreIcon, tvTitle, tvZanIcon, layoutTopBar);
    }
    // getResourceName maps the saved numeric id to its package:type/entry name, so the exception
    // message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
