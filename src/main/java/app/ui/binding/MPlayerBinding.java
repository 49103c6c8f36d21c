/*
 * Binds the view_mplayer layout under a FrameLayout root. The layout holds a TextureView, four
 * ImageViews, two SeekBars, three TextViews, a LikeLayout, three LinearLayouts and a FrameLayout.
 * Both inflate methods end in bind, which looks up fifteen views by id in a fixed order. It stops
 * at the first missing view and throws a NullPointerException naming it; otherwise it passes the
 * views to the private constructor. The sixteenth view field, rootContainer, is not looked up: it
 * is the root itself, so it and getRoot return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.widget.LikeLayout;

public final class MPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flProgress;

  /**
   * Same object as the private rootView, so callers can reach the root through a field as well as
   * through getRoot.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final ImageView ivFull;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPauseSmall;

  @NonNull
  public final ImageView ivSmall;

  @NonNull
  public final LikeLayout likeLayout;

  @NonNull
  public final LinearLayout llBottomOp;

  @NonNull
  public final LinearLayout llCtrl;

  @NonNull
  public final LinearLayout llTime;

  /**
   * progressBar and seekBar share the SeekBar type and differ only by id, progress_bar versus
   * seekBar; if the layout swapped these ids, the two fields would swap with no error.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeCur;

  @NonNull
  public final TextView tvTimeTotal;

  /**
   * Receives the root twice, as rootView and as rootContainer; bind passes the same view for both.
   */
  private MPlayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flProgress,
      @NonNull FrameLayout rootContainer, @NonNull ImageView ivFull, @NonNull ImageView ivPause,
      @NonNull ImageView ivPauseSmall, @NonNull ImageView ivSmall, @NonNull LikeLayout likeLayout,
      @NonNull LinearLayout llBottomOp, @NonNull LinearLayout llCtrl, @NonNull LinearLayout llTime,
      @NonNull SeekBar progressBar, @NonNull SeekBar seekBar, @NonNull TextureView textureView,
      @NonNull TextView tvTime, @NonNull TextView tvTimeCur, @NonNull TextView tvTimeTotal) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.rootContainer = rootContainer;
    this.ivFull = ivFull;
    this.ivPause = ivPause;
    this.ivPauseSmall = ivPauseSmall;
    this.ivSmall = ivSmall;
    this.likeLayout = likeLayout;
    this.llBottomOp = llBottomOp;
    this.llCtrl = llCtrl;
    this.llTime = llTime;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.textureView = textureView;
    this.tvTime = tvTime;
    this.tvTimeCur = tvTimeCur;
    this.tvTimeTotal = tvTimeTotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens after inflation and before bind, so a missing view throws with the root
    // already added to the parent.
    View root = inflater.inflate(R.layout.view_mplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.fl_progress;
      FrameLayout flProgress = (FrameLayout) rootView.findViewById(id);
      if (flProgress == null) {
        break missingId;
      }

      // No lookup and no null check here, and id is not updated, so it still holds fl_progress. If
      // the root is not a FrameLayout, this cast throws ClassCastException before any later
      // lookup.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.iv_full;
      ImageView ivFull = (ImageView) rootView.findViewById(id);
      if (ivFull == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = (ImageView) rootView.findViewById(id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_pause_small;
      ImageView ivPauseSmall = (ImageView) rootView.findViewById(id);
      if (ivPauseSmall == null) {
        break missingId;
      }

      // The field name ivSmall and the id iv_samll differ, so renaming one does not rename the
      // other; the layout must use the id exactly as written here.
      id = R.id.iv_samll;
      ImageView ivSmall = (ImageView) rootView.findViewById(id);
      if (ivSmall == null) {
        break missingId;
      }

      id = R.id.likelayout;
      // The view under likelayout must be a LikeLayout or a subclass of it, or the cast throws
      // ClassCastException.
      LikeLayout likeLayout = (LikeLayout) rootView.findViewById(id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom_op;
      LinearLayout llBottomOp = (LinearLayout) rootView.findViewById(id);
      if (llBottomOp == null) {
        break missingId;
      }

      id = R.id.ll_ctrl;
      LinearLayout llCtrl = (LinearLayout) rootView.findViewById(id);
      if (llCtrl == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = (LinearLayout) rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SeekBar progressBar = (SeekBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = (SeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = (TextureView) rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_cur;
      TextView tvTimeCur = (TextView) rootView.findViewById(id);
      if (tvTimeCur == null) {
        break missingId;
      }

      id = R.id.tv_time_total;
      TextView tvTimeTotal = (TextView) rootView.findViewById(id);
      if (tvTimeTotal == null) {
        break missingId;
      }

      // Casts the root to FrameLayout again; the earlier rootContainer cast has already shown that
      // this succeeds.
      return new MPlayerBinding((FrameLayout) rootView, flProgress, rootContainer, ivFull, ivPause,
          ivPauseSmall, ivSmall, likeLayout, llBottomOp, llCtrl, llTime, progressBar, seekBar,
          textureView, tvTime, tvTimeCur, tvTimeTotal);
    }
    // id holds the first failed lookup: if iv_pause and tv_time are both missing, the message
    // names iv_pause, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
