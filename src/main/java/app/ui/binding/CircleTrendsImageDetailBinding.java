/*
 * Holds direct, typed references to the views of the activity_circle_trends_image_detail layout,
 * so callers can reach them without repeated lookups. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up each required child by id in a fixed order and then
 * calls the private constructor with all of them. Every field is final and set once, and bind
 * throws as soon as a required id is absent, so every returned instance has all of its fields
 * filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.youth.banner.Banner;

public final class CircleTrendsImageDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to FrameLayout in bind; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final RoundedImageView topicHead;

  /**
   * Found under R.id.layout_key_board.
   */
  @NonNull
  public final HideArcherEmoticonsKeyBoard keyBoard;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout dotLayout;

  /**
   * Found under R.id.ll_topic and passed into the constructor as topicLayout.
   */
  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final StatusBarLayout statusBar;

  /**
   * Found under R.id.sv.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView commentIcon;

  /**
   * Found under R.id.tv_comment_tip, so the field name does not match the id; search the layout by
   * the id when changing it.
   */
  @NonNull
  public final TextView commentHeader;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSharesLabel;

  @NonNull
  public final TextView tvStoreIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topDes;

  @NonNull
  public final TextView tvTopicFocus;

  @NonNull
  public final TextView topicName;

  @NonNull
  public final TextView tvZanIcon;

  /**
   * Private, so instances come only from bind. The parameters are positional and must keep the
   * same order as the argument list in bind: fifteen of them are TextView, so swapping two would
   * still compile but wire the wrong views to the fields.
   */
  private CircleTrendsImageDetailBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull ImageView backImage, @NonNull RoundedImageView head, @NonNull ImageView moreImage,
      @NonNull ImageView placeholderImage, @NonNull RoundedImageView topicHead,
      @NonNull HideArcherEmoticonsKeyBoard keyBoard, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout dotLayout, @NonNull LinearLayout topicLayout,
      @NonNull RecyclerView list, @NonNull StatusBarLayout statusBar,
      @NonNull NestedScrollView scrollView, @NonNull TextView comment,
      @NonNull TextView commentIcon, @NonNull TextView commentTip, @NonNull TextView content,
      @NonNull TextView date, @NonNull TextView focus, @NonNull TextView nickName,
      @NonNull TextView sharesLabel, @NonNull TextView storeIcon, @NonNull TextView title,
      @NonNull TextView topDes, @NonNull TextView topicFocus, @NonNull TextView topicName,
      @NonNull TextView zanIcon) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivBack = backImage;
    this.ivHead = head;
    this.ivMore = moreImage;
    this.placeholderImage = placeholderImage;
    this.topicHead = topicHead;
    this.keyBoard = keyBoard;
    this.refreshLayout = refreshLayout;
    this.dotLayout = dotLayout;
    this.llTopic = topicLayout;
    this.list = list;
    this.statusBar = statusBar;
    this.scrollView = scrollView;
    this.tvComment = comment;
    this.commentIcon = commentIcon;
    this.commentHeader = commentTip;
    this.content = content;
    this.date = date;
    this.tvFocus = focus;
    this.tvNickName = nickName;
    this.tvSharesLabel = sharesLabel;
    this.tvStoreIcon = storeIcon;
    this.title = title;
    this.topDes = topDes;
    this.tvTopicFocus = topicFocus;
    this.topicName = topicName;
    this.tvZanIcon = zanIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that bind received, typed as FrameLayout.
    return rootView;
  }

  @NonNull
  public static CircleTrendsImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout parameters from the XML,
    // and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleTrendsImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, so the parent only supplies layout parameters. Attaching
    // is done by hand below so that the returned root is the inflated view itself; inflate would
    // return the parent instead if it attached.
    View root = inflater.inflate(R.layout.activity_circle_trends_image_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after the view is added, so a missing id still throws even though the view is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static CircleTrendsImageDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup assigns id before searching, so when a check breaks out of this block, id holds
    // exactly the id that was not found. The lookups run in a fixed order, so if several ids are
    // absent, the earliest one in this sequence is the one reported.
    missingId: {
      id = R.id.banner;
      // findViewById matches rootView itself as well as its descendants. If the id exists on a
      // view of another type, the cast throws ClassCastException instead of reaching the null
      // check.
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView head = (RoundedImageView) rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreImage = (ImageView) rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      ImageView placeholderImage = (ImageView) rootView.findViewById(id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.iv_topic_head;
      RoundedImageView topicHead = (RoundedImageView) rootView.findViewById(id);
      if (topicHead == null) {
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

      id = R.id.ll_dot;
      LinearLayout dotLayout = (LinearLayout) rootView.findViewById(id);
      if (dotLayout == null) {
        break missingId;
      }

      id = R.id.ll_topic;
      LinearLayout topicLayout = (LinearLayout) rootView.findViewById(id);
      if (topicLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarLayout statusBar = (StatusBarLayout) rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.sv;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView comment = (TextView) rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.tv_comment_icon;
      TextView commentIcon = (TextView) rootView.findViewById(id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.tv_comment_tip;
      TextView commentTip = (TextView) rootView.findViewById(id);
      if (commentTip == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = (TextView) rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView focus = (TextView) rootView.findViewById(id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickName = (TextView) rootView.findViewById(id);
      if (nickName == null) {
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
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_top_des;
      TextView topDes = (TextView) rootView.findViewById(id);
      if (topDes == null) {
        break missingId;
      }

      id = R.id.tv_topic_focus;
      TextView topicFocus = (TextView) rootView.findViewById(id);
      if (topicFocus == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView topicName = (TextView) rootView.findViewById(id);
      if (topicName == null) {
        break missingId;
      }

      id = R.id.tv_zan_icon;
      TextView zanIcon = (TextView) rootView.findViewById(id);
      if (zanIcon == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed. rootView is cast here, so a layout whose top
      // element is not a FrameLayout fails with ClassCastException at this point.
      return new CircleTrendsImageDetailBinding((FrameLayout) rootView, banner, backImage, head,
          moreImage, placeholderImage, topicHead, keyBoard, refreshLayout, dotLayout, topicLayout,
          list, statusBar, scrollView, comment, commentIcon, commentTip, content, date, focus,
          nickName, sharesLabel, storeIcon, title, topDes, topicFocus, topicName, zanIcon);
    }
    // Reachable only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing tv_date is reported by that name rather than by a raw
    // integer. getResourceName throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException that carries the resource name, so callers
    // that catch only other exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
