/*
 * Holds typed references to the views of the activity_circle_trends_video_detail layout, whose
 * root must be a FrameLayout. Either inflate overload inflates that layout and hands the root to
 * bind. bind looks up all 24 child views by id in a fixed order and fails on the first one that is
 * absent. Only bind calls the private constructor, and only after every lookup has succeeded, so
 * every public field is non-null for the life of the object. Callers read the fields directly and
 * use getRoot as the view to place on screen.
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

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the view tree
 * it was built from. Inflating again yields a new object with new views.
 */
public final class CircleTrendsVideoDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as FrameLayout because bind casts the
   * root it is given to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public fields follow the lookup order in bind, which is sorted by id name, from iv_head
   * through tv_zan_icon.
   */
  @NonNull
  public final RoundedImageView headImage;

  @NonNull
  public final RoundedImageView topicHeadImage;

  @NonNull
  public final HideArcherEmoticonsKeyBoard keyBoard;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout topicLayout;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final MInfoPlayerView playerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final StatusBarLayout statusBar;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentIcon;

  @NonNull
  public final TextView commentTipText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView focusText;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView sharesLabel;

  @NonNull
  public final TextView storeIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView topDesText;

  @NonNull
  public final TextView topicFocusText;

  @NonNull
  public final TextView topicNameText;

  @NonNull
  public final TextView zanIcon;

  /**
   * Private, so bind is the only way in. It stores each argument as given without checks, relying
   * on bind to have rejected nulls first. Many parameters share the TextView type, so the order
   * here must match the call in bind; a swap would still compile but wire the wrong view to a
   * field.
   */
  private CircleTrendsVideoDetailBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView headImage, @NonNull RoundedImageView topicHeadImage,
      @NonNull HideArcherEmoticonsKeyBoard keyBoard, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout topicLayout,
      @NonNull LinearLayout userInfoLayout, @NonNull MInfoPlayerView playerView,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView listView,
      @NonNull StatusBarLayout statusBar, @NonNull TextView commentText,
      @NonNull TextView commentIcon, @NonNull TextView commentTipText, @NonNull TextView dateText,
      @NonNull TextView focusText, @NonNull TextView nickNameText, @NonNull TextView sharesLabel,
      @NonNull TextView storeIcon, @NonNull TextView titleText, @NonNull TextView topDesText,
      @NonNull TextView topicFocusText, @NonNull TextView topicNameText,
      @NonNull TextView zanIcon) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.topicHeadImage = topicHeadImage;
    this.keyBoard = keyBoard;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.topicLayout = topicLayout;
    this.userInfoLayout = userInfoLayout;
    this.playerView = playerView;
    this.scrollView = scrollView;
    this.listView = listView;
    this.statusBar = statusBar;
    this.commentText = commentText;
    this.commentIcon = commentIcon;
    this.commentTipText = commentTipText;
    this.dateText = dateText;
    this.focusText = focusText;
    this.nickNameText = nickNameText;
    this.sharesLabel = sharesLabel;
    this.storeIcon = storeIcon;
    this.titleText = titleText;
    this.topDesText = topDesText;
    this.topicFocusText = topicFocusText;
    this.topicNameText = topicNameText;
    this.zanIcon = zanIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that was passed to bind, cast to FrameLayout. This is the view a
    // caller adds to the screen.
    return rootView;
  }

  @NonNull
  public static CircleTrendsVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root then gets no layout params from a
    // parent, and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleTrendsVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent, when given, only supplies layout params for the
    // root. Attachment happens separately below, so the inflated root itself, not the parent, is
    // what gets bound.
    View root = inflater.inflate(R.layout.activity_circle_trends_video_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attachment, so a missing id throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static CircleTrendsVideoDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the error.
    int id;
    // Each lookup stores its id before calling findViewById and leaves the block at the first
    // null. Reaching the return means all 24 views were found. Example: if tv_comment is absent,
    // the first eleven lookups succeed, id is left at R.id.tv_comment, the last twelve are
    // skipped, and only that name is reported.
    missingId: {
      id = R.id.iv_head;
      // findViewById searches rootView and its descendants. If the id exists but belongs to
      // another view type, the cast throws ClassCastException instead of the missing-view error.
      RoundedImageView headImage = (RoundedImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_topic_head;
      RoundedImageView topicHeadImage = (RoundedImageView) rootView.findViewById(id);
      if (topicHeadImage == null) {
        break missingId;
      }

      id = R.id.layout_key_board;
      HideArcherEmoticonsKeyBoard keyBoard = (HideArcherEmoticonsKeyBoard) rootView.findViewById(id);
      if (keyBoard == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_topic;
      LinearLayout topicLayout = (LinearLayout) rootView.findViewById(id);
      if (topicLayout == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout userInfoLayout = (LinearLayout) rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.minfoplayview;
      MInfoPlayerView playerView = (MInfoPlayerView) rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.nscrollview;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listView = (RecyclerView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarLayout statusBar = (StatusBarLayout) rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView commentText = (TextView) rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.tv_comment_icon;
      TextView commentIcon = (TextView) rootView.findViewById(id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.tv_comment_tip;
      TextView commentTipText = (TextView) rootView.findViewById(id);
      if (commentTipText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = (TextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView focusText = (TextView) rootView.findViewById(id);
      if (focusText == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickNameText = (TextView) rootView.findViewById(id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.tv_shares_label;
      TextView sharesLabel = (TextView) rootView.findViewById(id);
      if (sharesLabel == null) {
        break missingId;
      }

      id = R.id.tv_store_icon;
      TextView storeIcon = (TextView) rootView.findViewById(id);
      if (storeIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_top_des;
      TextView topDesText = (TextView) rootView.findViewById(id);
      if (topDesText == null) {
        break missingId;
      }

      id = R.id.tv_topic_focus;
      TextView topicFocusText = (TextView) rootView.findViewById(id);
      if (topicFocusText == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView topicNameText = (TextView) rootView.findViewById(id);
      if (topicNameText == null) {
        break missingId;
      }

      id = R.id.tv_zan_icon;
      TextView zanIcon = (TextView) rootView.findViewById(id);
      if (zanIcon == null) {
        break missingId;
      }

      // This cast requires the layout's top-level view to be a FrameLayout. Given any other root
      // type, bind fails here even after all lookups pass.
      return new CircleTrendsVideoDetailBinding((FrameLayout) rootView, headImage, topicHeadImage,
          keyBoard, refreshLayout, contentLayout, topicLayout, userInfoLayout, playerView,
          scrollView, listView, statusBar, commentText, commentIcon, commentTipText, dateText,
          focusText, nickNameText, sharesLabel, storeIcon, titleText, topDesText, topicFocusText,
          topicNameText, zanIcon);
    }
    // Reached only through a break, so id is always the first id whose lookup returned null.
    // getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, which keeps the @NonNull return contract of bind and
    // of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
