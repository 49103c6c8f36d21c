/*
 * Binds a publish form layout. It is a frame root holding a scroll view, title and content edit
 * texts, an image select view, a video frame with two image views, several linear rows with text
 * views, and a keyboard view. inflate builds the tree detached, attaches it on request and calls
 * bind. bind resolves all twenty-three child views by ID in declaration order. A returned binding
 * therefore holds every view non-null; a missing ID aborts with an exception naming it. The
 * binding holds references only, with no listeners or state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.emoticons.widget.EmoticonsEditText;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.emoticons.ArcherNoKeyBoard;
import com.obrevan.jiazhiquan.view.ImageSelectView;
import com.obrevan.jiazhiquan.widget.MEditText;
import com.makeramen.roundedimageview.RoundedImageView;

public final class TrendsPublishBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * findViewById is generic, so assigning its result to this type casts it. A view of another
   * class at et_content throws ClassCastException rather than the missing-view exception, and the
   * same holds for every typed field here.
   */
  @NonNull
  public final EmoticonsEditText etContent;

  @NonNull
  public final MEditText etTitle;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageSelectView imageSelectView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVideoDel;

  @NonNull
  public final RoundedImageView ivVideoPost;

  @NonNull
  public final ArcherNoKeyBoard layoutKeyBoard;

  @NonNull
  public final LinearLayout llAuth;

  @NonNull
  public final LinearLayout llCompress;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Found by the ll_root ID, not the binding root. The root must be a FrameLayout, so a root
   * carrying this ID would fail the LinearLayout cast, and a match here is a descendant.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llScrollC;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvCompressPresent;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvDraft;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTitleTip;

  /**
   * Held as plain View, so any view class may carry this ID.
   */
  @NonNull
  public final View viewEmpty;

  @NonNull
  public final ScrollView viewScroll;

  private TrendsPublishBinding(@NonNull FrameLayout rootView,
      @NonNull EmoticonsEditText etContent, @NonNull MEditText etTitle, @NonNull FrameLayout flVideo,
      @NonNull ImageSelectView imageSelectView, @NonNull ImageView ivClose,
      @NonNull ImageView ivVideoDel, @NonNull RoundedImageView ivVideoPost,
      @NonNull ArcherNoKeyBoard layoutKeyBoard, @NonNull LinearLayout llAuth,
      @NonNull LinearLayout llCompress, @NonNull LinearLayout llContact,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llRoot, @NonNull LinearLayout llScrollC,
      @NonNull LinearLayout llTitle, @NonNull TextView tvAuth, @NonNull TextView tvCompressPresent,
      @NonNull TextView tvContact, @NonNull TextView tvDraft, @NonNull TextView tvPublish,
      @NonNull TextView tvTitleTip, @NonNull View viewEmpty, @NonNull ScrollView viewScroll) {
    // Stores references only. The constructor is private, so instances come only from bind.
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.flVideo = flVideo;
    this.imageSelectView = imageSelectView;
    this.ivClose = ivClose;
    this.ivVideoDel = ivVideoDel;
    this.ivVideoPost = ivVideoPost;
    this.layoutKeyBoard = layoutKeyBoard;
    this.llAuth = llAuth;
    this.llCompress = llCompress;
    this.llContact = llContact;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.llScrollC = llScrollC;
    this.llTitle = llTitle;
    this.tvAuth = tvAuth;
    this.tvCompressPresent = tvCompressPresent;
    this.tvContact = tvContact;
    this.tvDraft = tvDraft;
    this.tvPublish = tvPublish;
    this.tvTitleTip = tvTitleTip;
    this.viewEmpty = viewEmpty;
    this.viewScroll = viewScroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendsPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendsPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the frame root itself; a non-null parent supplies only layout params.
    View root = inflater.inflate(R.layout.activity_trends_publish, parent, false);
    // Needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendsPublishBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each step assigns id before searching, so when a lookup returns null the break leaves id
      // set to that view's ID. For example, with ll_compress missing, the nine lookups before it
      // have passed and the message names ll_compress.
      id = R.id.et_content;
      EmoticonsEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      MEditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.imageselectview;
      ImageSelectView imageSelectView = rootView.findViewById(id);
      if (imageSelectView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_video_del;
      ImageView ivVideoDel = rootView.findViewById(id);
      if (ivVideoDel == null) {
        break missingId;
      }

      id = R.id.iv_video_post;
      RoundedImageView ivVideoPost = rootView.findViewById(id);
      if (ivVideoPost == null) {
        break missingId;
      }

      id = R.id.layout_key_board;
      ArcherNoKeyBoard layoutKeyBoard = rootView.findViewById(id);
      if (layoutKeyBoard == null) {
        break missingId;
      }

      id = R.id.ll_auth;
      LinearLayout llAuth = rootView.findViewById(id);
      if (llAuth == null) {
        break missingId;
      }

      id = R.id.ll_compress;
      LinearLayout llCompress = rootView.findViewById(id);
      if (llCompress == null) {
        break missingId;
      }

      id = R.id.ll_contact;
      LinearLayout llContact = rootView.findViewById(id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_scroll_c;
      LinearLayout llScrollC = rootView.findViewById(id);
      if (llScrollC == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = rootView.findViewById(id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_compress_present;
      TextView tvCompressPresent = rootView.findViewById(id);
      if (tvCompressPresent == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = rootView.findViewById(id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_draft;
      TextView tvDraft = rootView.findViewById(id);
      if (tvDraft == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_title_tip;
      TextView tvTitleTip = rootView.findViewById(id);
      if (tvTitleTip == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      // view_scroll is checked last, so a layout lacking it fails only after the twenty-two
      // lookups before it have all succeeded.
      id = R.id.view_scroll;
      ScrollView viewScroll = rootView.findViewById(id);
      if (viewScroll == null) {
        break missingId;
      }

      // The cast to FrameLayout is done only after every lookup succeeds, so a root of another
      // type with all children present fails here with ClassCastException.
      return new TrendsPublishBinding((FrameLayout) rootView, etContent, etTitle, flVideo,
          imageSelectView, ivClose, ivVideoDel, ivVideoPost, layoutKeyBoard, llAuth, llCompress,
          llContact, llContent, llRoot, llScrollC, llTitle, tvAuth, tvCompressPresent, tvContact,
          tvDraft, tvPublish, tvTitleTip, viewEmpty, viewScroll);
    }
    // getResourceName returns the package, type and entry name of the failed ID, so the message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
