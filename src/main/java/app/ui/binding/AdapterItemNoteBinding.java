/*
 * Binds the adapter_item_note layout, a LinearLayout root. inflate builds the tree and hands its
 * root to bind. bind collects nineteen child views by id, plus the root itself as container, into
 * final fields. The children include app widgets (AutoNewLineLayout, CornerFrameLayout,
 * GridImagesView), a RoundedImageView, ImageViews, layouts, eleven TextViews and one plain View.
 * bind walks the ids in a fixed order and throws NullPointerException naming the first one absent,
 * so a layout edit that drops or renames any of them fails when the row is bound.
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
import com.obrevan.jiazhiquan.widget.AutoNewLineLayout;
import com.obrevan.jiazhiquan.widget.CornerFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * {@link ViewBinding} for {@code R.layout.adapter_item_note}
 */
public final class AdapterItemNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id anll_stocks; the element with that id must be an AutoNewLineLayout or subclass,
   * else the cast on the generic findViewById result throws ClassCastException.
   */
  @NonNull
  public final AutoNewLineLayout stocksLayout;

  @NonNull
  public final CornerFrameLayout videoLayout;

  @NonNull
  public final GridImagesView imageGrid;

  /**
   * avatar maps to iv_head and opIcon to iv_op; field names here differ from ids, so search by id
   * when editing the layout.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView opIcon;

  /**
   * Same object as rootView, assigned from the cast root rather than found by id.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * userInfo (ll_user_info, a LinearLayout) and userRow (rl_user_info, a RelativeLayout) are
   * distinct views with similar ids.
   */
  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final RelativeLayout userRow;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView store;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalCount;

  @NonNull
  public final TextView zan;

  /**
   * Typed as plain View, so the v_line element may be any view class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView videoPost;

  private AdapterItemNoteBinding(@NonNull LinearLayout rootView,
      @NonNull AutoNewLineLayout stocksLayout, @NonNull CornerFrameLayout videoLayout,
      @NonNull GridImagesView imageGrid, @NonNull RoundedImageView avatar, @NonNull ImageView opIcon,
      @NonNull LinearLayout container, @NonNull LinearLayout userInfo,
      @NonNull RelativeLayout userRow, @NonNull TextView comment, @NonNull TextView content,
      @NonNull TextView desc, @NonNull TextView nickName, @NonNull TextView share,
      @NonNull TextView state, @NonNull TextView store, @NonNull TextView title,
      @NonNull TextView totalCount, @NonNull TextView zan, @NonNull View divider,
      @NonNull ImageView videoPost) {
    this.rootView = rootView;
    this.stocksLayout = stocksLayout;
    this.videoLayout = videoLayout;
    this.imageGrid = imageGrid;
    this.avatar = avatar;
    this.opIcon = opIcon;
    this.container = container;
    this.userInfo = userInfo;
    this.userRow = userRow;
    this.comment = comment;
    this.content = content;
    this.desc = desc;
    this.nickName = nickName;
    this.share = share;
    this.state = state;
    this.store = store;
    this.title = title;
    this.totalCount = totalCount;
    this.zan = zan;
    this.divider = divider;
    this.videoPost = videoPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the row's own root; addView then attaches it, needing a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemNoteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named.
    int id;
    // Each step stores its id before searching, so after a break id names the first view that was
    // not found.
    missingId: {
      id = R.id.anll_stocks;
      AutoNewLineLayout stocksLayout = rootView.findViewById(id);
      if (stocksLayout == null) {
        break missingId;
      }

      id = R.id.cfl_video;
      CornerFrameLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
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

      id = R.id.iv_op;
      ImageView opIcon = rootView.findViewById(id);
      if (opIcon == null) {
        break missingId;
      }

      // Casting here means a root that is not a LinearLayout throws ClassCastException after the
      // first five lookups succeed and before ll_user_info is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_user_info;
      LinearLayout userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout userRow = rootView.findViewById(id);
      if (userRow == null) {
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

      id = R.id.tv_des;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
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

      id = R.id.tv_state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView store = rootView.findViewById(id);
      if (store == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView totalCount = rootView.findViewById(id);
      if (totalCount == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      TextView zan = rootView.findViewById(id);
      if (zan == null) {
        break missingId;
      }

      id = R.id.v_line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // videoPost is checked last, so it is reported missing only when every earlier id exists.
      id = R.id.videoPost;
      ImageView videoPost = rootView.findViewById(id);
      if (videoPost == null) {
        break missingId;
      }

      // Argument order must match the constructor; many TextView parameters sit next to each
      // other, so a swap would compile and bind the wrong views to fields.
      return new AdapterItemNoteBinding((LinearLayout) rootView, stocksLayout, videoLayout,
          imageGrid, avatar, opIcon, container, userInfo, userRow, comment, content, desc,
          nickName, share, state, store, title, totalCount, zan, divider, videoPost);
    }
    // The message names the saved id, e.g. a missing v_line ends in id/v_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
