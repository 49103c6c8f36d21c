/*
 * Binds the activity_note_video_detail layout, a FrameLayout root, to seven typed child views,
 * among them a VideoCommentView, a SmartRefreshLayout and a RecyclerView. inflate creates the tree
 * unattached, optionally adds it to a parent, and hands it to bind. bind checks the IDs in order
 * and constructs the binding only if every one is found. Otherwise it throws an exception with the
 * resource name of the missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.emoticons.HideArcherEmoticonsKeyBoard;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoCommentView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class NoteVideoDetailBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBottomComment;

  /**
   * Bound from R.id.layout_key_board, the same ID ImageNoteDetailBinding binds into its keyBoard
   * field.
   */
  @NonNull
  public final HideArcherEmoticonsKeyBoard keyBoard;

  /**
   * Bound from R.id.layout_refresh.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout llBottomComment;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvBottomComment;

  /**
   * Bound from R.id.vcv.
   */
  @NonNull
  public final VideoCommentView videoCommentView;

  /**
   * Private: bind passes the views in lookup order, and only once all of them are non-null.
   */
  private NoteVideoDetailBinding2(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBottomComment, @NonNull HideArcherEmoticonsKeyBoard layoutKeyBoard,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull LinearLayout llBottomComment,
      @NonNull RecyclerView rvList, @NonNull TextView tvBottomComment,
      @NonNull VideoCommentView vcv) {
    this.rootView = rootView;
    this.flBottomComment = flBottomComment;
    this.keyBoard = layoutKeyBoard;
    this.refreshLayout = layoutRefresh;
    this.llBottomComment = llBottomComment;
    this.rvList = rvList;
    this.tvBottomComment = tvBottomComment;
    this.videoCommentView = vcv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteVideoDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root's XML layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteVideoDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root, which bind then casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.activity_note_video_detail, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteVideoDetailBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
    // A failed lookup breaks out and skips the constructor, leaving id set to that view's ID. For
    // example, if only R.id.vcv is absent, the six earlier lookups pass and the error names vcv.
    missingId: {
      id = R.id.fl_bottom_comment;
      // A view of the wrong class under this ID throws ClassCastException at this assignment
      // rather than being reported as missing.
      FrameLayout flBottomComment = rootView.findViewById(id);
      if (flBottomComment == null) {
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

      id = R.id.ll_bottom_comment;
      LinearLayout llBottomComment = rootView.findViewById(id);
      if (llBottomComment == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_bottom_comment;
      TextView tvBottomComment = rootView.findViewById(id);
      if (tvBottomComment == null) {
        break missingId;
      }

      id = R.id.vcv;
      VideoCommentView vcv = rootView.findViewById(id);
      if (vcv == null) {
        break missingId;
      }

      // All seven lookups have succeeded at this point; the root cast still throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new NoteVideoDetailBinding2((FrameLayout) rootView, flBottomComment, layoutKeyBoard,
          layoutRefresh, llBottomComment, rvList, tvBottomComment, vcv);
    }
    // Converts the failing numeric ID into its full resource name so the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
