/*
 * Binds the note video detail layout, a FrameLayout root holding a HideArcherEmoticonsKeyBoard, a
 * SmartRefreshLayout, a RecyclerView and a VideoCommentView. inflate creates the layout and hands
 * the root to bind. bind looks up the four children in order and throws a NullPointerException
 * with the resource name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.emoticons.HideArcherEmoticonsKeyBoard;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoCommentView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class NoteVideoDetailBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names differ from the ids: keyBoard comes from layout_key_board, refreshLayout from
   * layout_refresh and recyclerView from rv. Renaming an id in the layout therefore means changing
   * the matching lookup in bind.
   */
  @NonNull
  public final HideArcherEmoticonsKeyBoard keyBoard;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VideoCommentView vncv;

  private NoteVideoDetailBinding(@NonNull FrameLayout rootView,
      @NonNull HideArcherEmoticonsKeyBoard keyBoard, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull VideoCommentView vncv) {
    this.rootView = rootView;
    this.keyBoard = keyBoard;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.vncv = vncv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_note_video_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteVideoDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is layout_key_board, layout_refresh, rv, vncv. findViewById searches the whole
    // tree under the root, so these children may sit at any depth beneath it.
    missingId: {
      id = R.id.layout_key_board;
      HideArcherEmoticonsKeyBoard keyBoard = rootView.findViewById(id);
      if (keyBoard == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vncv;
      VideoCommentView vncv = rootView.findViewById(id);
      if (vncv == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's top-level view
      // is another type.
      return new NoteVideoDetailBinding((FrameLayout) rootView, keyBoard, refreshLayout,
          recyclerView, vncv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
