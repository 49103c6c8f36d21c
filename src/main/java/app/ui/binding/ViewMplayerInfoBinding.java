/*
 * Binds the media player info layout, whose root is a FrameLayout, to typed fields. inflate builds
 * the view tree and passes its root to bind. bind looks up twenty-one required children in a fixed
 * order: image views including a RoundedImageView, layouts, a ProgressBar, a SeekBar, a
 * StatusBarLayout, a TextureView and text views. They are stored in final public fields. The first
 * absent ID stops the lookups, and bind throws a NullPointerException that names it, so a returned
 * object holds every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewMplayerInfoBinding implements ViewBinding {
  /**
   * The root's type is FrameLayout, unlike most bindings here, which use a LinearLayout root;
   * getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backMp;

  @NonNull
  public final ImageView backMp2;

  @NonNull
  public final ImageView coverM;

  @NonNull
  public final ImageView full;

  @NonNull
  public final RoundedImageView headMp;

  @NonNull
  public final ImageView moreMp;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final ImageView pauseSmall;

  /**
   * Found by the iv_samll ID.
   */
  @NonNull
  public final ImageView small;

  @NonNull
  public final LinearLayout bottomOp;

  @NonNull
  public final LinearLayout userInfoMp;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout control;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final StatusBarLayout statusBar;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView durationTime;

  @NonNull
  public final TextView tvFocusMp;

  @NonNull
  public final TextView nickNameMp;

  @NonNull
  public final TextView time;

  /**
   * Arguments are assigned by position. Eight ImageViews run together (after which comes the
   * RoundedImageView), and five TextViews close the list, so reordering arguments here or in
   * bind's call compiles but silently swaps views between fields.
   */
  private ViewMplayerInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView backMp,
      @NonNull ImageView backMp2, @NonNull ImageView coverM, @NonNull ImageView full,
      @NonNull RoundedImageView headMp, @NonNull ImageView moreMp, @NonNull ImageView pause,
      @NonNull ImageView pauseSmall, @NonNull ImageView samll, @NonNull LinearLayout bottomOp,
      @NonNull LinearLayout userInfoMp, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlControl, @NonNull SeekBar seekBar,
      @NonNull StatusBarLayout statusBar, @NonNull TextureView textureView,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvDurationTime,
      @NonNull TextView tvFocusMp, @NonNull TextView tvNickNameMp, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.backMp = backMp;
    this.backMp2 = backMp2;
    this.coverM = coverM;
    this.full = full;
    this.headMp = headMp;
    this.moreMp = moreMp;
    this.pause = pause;
    this.pauseSmall = pauseSmall;
    this.small = samll;
    this.bottomOp = bottomOp;
    this.userInfoMp = userInfoMp;
    this.progressBar = progressBar;
    this.control = rlControl;
    this.seekBar = seekBar;
    this.statusBar = statusBar;
    this.textureView = textureView;
    this.currentTime = tvCurrentTime;
    this.durationTime = tvDurationTime;
    this.tvFocusMp = tvFocusMp;
    this.nickNameMp = tvNickNameMp;
    this.time = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMplayerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMplayerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent, if given, only resolves the root's layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.view_mplayer_info, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException from this call, so a
      // parent is required whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMplayerInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID left in id.
    int id;
    missingId: {
      id = R.id.iv_back_mp;
      // findViewById searches the whole subtree under the root, the root included. If an ID occurs
      // twice, the first view found in that search is the one kept.
      ImageView backMp = rootView.findViewById(id);
      if (backMp == null) {
        break missingId;
      }

      id = R.id.iv_back_mp2;
      ImageView backMp2 = rootView.findViewById(id);
      if (backMp2 == null) {
        break missingId;
      }

      id = R.id.iv_cover_m;
      ImageView coverM = rootView.findViewById(id);
      if (coverM == null) {
        break missingId;
      }

      id = R.id.iv_full;
      ImageView full = rootView.findViewById(id);
      if (full == null) {
        break missingId;
      }

      id = R.id.iv_head_mp;
      // findViewById is generic, so the type check happens at this assignment. A view with this ID
      // that is not a RoundedImageView throws a ClassCastException here, instead of being reported
      // as a missing ID.
      RoundedImageView headMp = rootView.findViewById(id);
      if (headMp == null) {
        break missingId;
      }

      id = R.id.iv_more_mp;
      ImageView moreMp = rootView.findViewById(id);
      if (moreMp == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView pause = rootView.findViewById(id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.iv_pause_small;
      ImageView pauseSmall = rootView.findViewById(id);
      if (pauseSmall == null) {
        break missingId;
      }

      id = R.id.iv_samll;
      ImageView samll = rootView.findViewById(id);
      if (samll == null) {
        break missingId;
      }

      id = R.id.ll_bottom_op;
      LinearLayout bottomOp = rootView.findViewById(id);
      if (bottomOp == null) {
        break missingId;
      }

      id = R.id.ll_user_info_mp;
      LinearLayout userInfoMp = rootView.findViewById(id);
      if (userInfoMp == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_control;
      RelativeLayout rlControl = rootView.findViewById(id);
      if (rlControl == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // The same assignment-time check applies: the view with ID status_bar must be a
      // StatusBarLayout, or a ClassCastException is thrown rather than the missing-view error.
      StatusBarLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.textureView;
      // The ID names seekBar and textureView use a different letter case from the other IDs. The
      // lookup uses them exactly as written, so the layout must declare them with the same
      // spelling.
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_duration_time;
      TextView tvDurationTime = rootView.findViewById(id);
      if (tvDurationTime == null) {
        break missingId;
      }

      id = R.id.tv_focus_mp;
      TextView tvFocusMp = rootView.findViewById(id);
      if (tvFocusMp == null) {
        break missingId;
      }

      id = R.id.tv_nick_name_mp;
      TextView tvNickNameMp = rootView.findViewById(id);
      if (tvNickNameMp == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws a
      // ClassCastException after all twenty-one lookups have passed.
      return new ViewMplayerInfoBinding((FrameLayout) rootView, backMp, backMp2, coverM, full,
          headMp, moreMp, pause, pauseSmall, samll, bottomOp, userInfoMp, progressBar, rlControl,
          seekBar, statusBar, textureView, tvCurrentTime, tvDurationTime, tvFocusMp, tvNickNameMp,
          tvTime);
    }
    // For example, if every view before seekBar is present but seekBar is not, id holds
    // R.id.seekBar and the message ends in id/seekBar. status_bar and later IDs are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
