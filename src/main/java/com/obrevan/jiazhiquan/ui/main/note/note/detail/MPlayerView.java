/*
 * Wraps one AliPlayer that draws into a TextureView and relays its events, position and seek
 * gestures to a single MPlayerListener. A url passed to prepare before the texture's surface
 * exists is parked in waitUrl and waitPlay, then replayed from onSurfaceTextureAvailable. Play
 * state rests on two flags: isPause follows the current state, while userPause marks a pause asked
 * for by tap or page, which resume will not undo until setPlayState(true) or a new prepare clears
 * it. The seeking flag is shared by the drag gesture, the seek bar and onInfo, so position reports
 * stop moving the bars during a seek until onSeekComplete ends it.
 */
package com.obrevan.jiazhiquan.ui.main.note.note.detail;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.obrevan.jiazhiquan.R;

import app.core.util.DateUtils;
import app.ui.binding.MPlayerBinding;

/**
 * The one player of the swipe video pages (home video tab and video note detail): the page that
 * is shown takes this view into its fl_player. A tap pauses or resumes, a double tap likes, a
 * horizontal drag over the page seeks, and the full-screen buttons ask the host to turn the screen.
 */
public class MPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener,
        IPlayer.OnErrorListener, IPlayer.OnPreparedListener, IPlayer.OnLoadingStatusListener,
        IPlayer.OnSeekCompleteListener, IPlayer.OnCompletionListener, IPlayer.OnInfoListener,
        IPlayer.OnRenderingStartListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Every call site checks for a null listener, so the view plays without one; only onError has
     * a default body.
     */
    public interface MPlayerListener {
        void onFullScreen(boolean isFull);

        void onCtrlShow(boolean isShown);

        void onProgress(int progress);

        void onSeekStart();

        void onSeeking();

        void onSeekEnd();

        void onLikeClick();

        void onLoadingStart();

        void onLoadingEnd();

        void onRenderingStart();

        void onPrepared();

        default void onError(ErrorCode code) {
        }
    }

    private final MPlayerBinding binding;
    private final AliPlayer aliPlayer;
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private MPlayerListener listener;
    /**
     * Non-null only between onSurfaceTextureAvailable and onSurfaceTextureDestroyed or release;
     * prepare uses it to decide whether it can load now.
     */
    private Surface surface;
    /**
     * Set only while a prepare waits for a surface, and cleared before the replay so the same url
     * is not loaded twice.
     */
    private String waitUrl;
    private boolean waitPlay;
    private boolean isPause;
    private boolean userPause;
    private boolean isFullScreen;
    private boolean ctrlEnable = true;
    private boolean touchEnable = true;
    private boolean ctrlLocked;
    private boolean seeking;
    /**
     * Drag state for onSeekTouch: the x where the finger went down, the position in ms at that
     * moment, and the target in ms. The seek bar's callbacks reuse seekToMs.
     */
    private float downX;
    private long seekStartMs;
    private long seekToMs;

    public MPlayerView(@NonNull Context context) {
        super(context);
        binding = MPlayerBinding.inflate(LayoutInflater.from(context), this, true);
        // A drag must move farther than this many pixels before it counts as a seek, so the small
        // movement within a tap does not move the video.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        binding.textureView.setSurfaceTextureListener(this);
        // All player callbacks are registered here, before any prepare can run, and each one is
        // relayed to the listener.
        aliPlayer = AliPlayerFactory.createAliPlayer(context);
        aliPlayer.setOnErrorListener(this);
        aliPlayer.setOnPreparedListener(this);
        aliPlayer.setOnLoadingStatusListener(this);
        aliPlayer.setOnSeekCompleteListener(this);
        aliPlayer.setOnInfoListener(this);
        aliPlayer.setOnRenderingStartListener(this);
        aliPlayer.setOnCompletionListener(this);
        binding.seekBar.setOnSeekBarChangeListener(this);
        binding.ivPause.setOnClickListener(v -> togglePause());
        binding.ivPauseSmall.setOnClickListener(v -> togglePause());
        binding.ivFull.setOnClickListener(v -> {
            if (listener != null) listener.onFullScreen(true);
        });
        binding.ivSmall.setOnClickListener(v -> {
            if (listener != null) listener.onFullScreen(false);
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Returning true makes onTouchEvent return true for ACTION_DOWN, so the texture view
            // keeps the gesture and later events reach the detector.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // This fires only after the double-tap timeout has passed, so a double tap likes
            // without also pausing.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // In full screen a tap only shows or hides the bottom bar and leaves playback
                // alone.
                if (isFullScreen) {
                    showCtrl(binding.llBottomOp.getVisibility() != VISIBLE);
                } else {
                    // In portrait a tap pauses or plays; the page's bars show while paused.
                    togglePause();
                    // isPause already holds the new state here, so a pause shows the bars and a
                    // resume hides them.
                    showCtrl(isPause);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) listener.onLikeClick();
                return true;
            }
        });
        // While touchEnable is false, false is returned and the texture view handles the event on
        // its own.
        binding.textureView.setOnTouchListener((v, event) -> touchEnable && gestureDetector.onTouchEvent(event));
        setFullScreen(false);
    }

    public void setListener(MPlayerListener listener) {
        this.listener = listener;
    }

    /** Loads a url; playback starts at once only when play is true (the page is on screen). */
    public void prepare(String url, boolean play) {
        // A new source never starts under a hand pause. isPause is the opposite of play, so the
        // tap and loop logic see a paused state for a page that is off screen.
        userPause = false;
        isPause = !play;
        aliPlayer.setAutoPlay(play);
        binding.ivPause.setVisibility(GONE);
        // There is nowhere to draw yet, so only the request is kept; onSurfaceTextureAvailable
        // calls back here with it.
        if (surface == null) {
            waitUrl = url;
            waitPlay = play;
            return;
        }
        UrlSource source = new UrlSource();
        source.setUri(url);
        aliPlayer.setDataSource(source);
        aliPlayer.prepare();
    }

    public void setData(String url) {
        prepare(url, true);
    }

    /**
     * userPause is left as it is, so a later resume plays again; only setPlayState(false) makes a
     * pause stick.
     */
    public void pause() {
        isPause = true;
        aliPlayer.pause();
        binding.ivPauseSmall.setImageResource(R.mipmap.icon_play_small);
    }

    /** Plays again unless the user paused by hand. */
    public void resume() {
        if (userPause) {
            return;
        }
        isPause = false;
        binding.ivPause.setVisibility(GONE);
        binding.ivPauseSmall.setImageResource(R.mipmap.icon_pause_small);
        aliPlayer.start();
    }

    /** Pause (false) or play (true) on the page's request; a play clears a pause by hand. */
    public void setPlayState(boolean play) {
        if (play) {
            userPause = false;
            resume();
        } else {
            userPause = true;
            pause();
            // The large pause icon appears only for this kind of pause; pause() on its own leaves
            // it hidden.
            binding.ivPause.setVisibility(VISIBLE);
        }
    }

    private void togglePause() {
        // isPause true means paused, so passing it asks to play. While playing, isPause is false,
        // so setPlayState(false) pauses and sets userPause.
        setPlayState(isPause);
    }

    public void stop() {
        aliPlayer.stop();
    }

    /** Clears what the last video left on screen, before the view moves to another page. */
    public void reset() {
        aliPlayer.clearScreen();
        isPause = false;
        userPause = false;
        seeking = false;
        binding.ivPause.setVisibility(GONE);
        binding.progressBar.setProgress(0);
        binding.seekBar.setProgress(0);
        binding.tvTimeCur.setText(DateUtils.formatDuration(0));
        binding.tvTimeTotal.setText(DateUtils.formatDuration(0));
        binding.tvTime.setText("");
    }

    public void release() {
        // Nulling the surface makes any later prepare park its url instead of handing the player a
        // released surface.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        aliPlayer.release();
    }

    /** Full screen shows the bottom bar with the seek bar; portrait shows the thin progress line. */
    public void setFullScreen(boolean full) {
        isFullScreen = full;
        binding.ivFull.setVisibility(full ? GONE : VISIBLE);
        binding.ivSmall.setVisibility(full ? VISIBLE : GONE);
        binding.flProgress.setVisibility(full ? GONE : VISIBLE);
        binding.llBottomOp.setVisibility(full ? VISIBLE : GONE);
        binding.llCtrl.setVisibility(full ? VISIBLE : GONE);
    }

    public boolean getIsfullScreen() {
        return isFullScreen;
    }

    /** While loading, the controls are off. */
    public void setCtrlEnable(boolean enable) {
        ctrlEnable = enable;
        // Disabling the seek bar stops drags on it; onSeekTouch checks ctrlEnable for itself.
        binding.seekBar.setEnabled(enable);
        if (!enable) {
            showCtrl(false);
        }
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }

    /** Locked while the full-screen controls are shown: seeking then keeps the page overlay. */
    public boolean isCtrlLocked() {
        return ctrlLocked;
    }

    /** The overlay of the player (time and buttons) follows the page content's alpha. */
    public void setContentAlpha(float alpha) {
        binding.llCtrl.setAlpha(alpha);
        binding.flProgress.setAlpha(alpha);
    }

    private void showCtrl(boolean show) {
        // The lock holds only while the bar is shown in full screen; hiding the bar, or any call
        // in portrait, unlocks it.
        ctrlLocked = show && isFullScreen;
        if (isFullScreen) {
            binding.llBottomOp.setVisibility(show ? VISIBLE : GONE);
        }
        if (listener != null) listener.onCtrlShow(show);
    }

    /** A horizontal drag over the page seeks: the whole width is the whole video. */
    public void onSeekTouch(MotionEvent ev) {
        // A duration of zero or less means nothing is loaded yet, and the divisions below would
        // fail on zero.
        if (!ctrlEnable || !touchEnable || aliPlayer.getDuration() <= 0) {
            return;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // Seek bar progress is a percent, so 40 on a 60000 ms video gives a start of 24000
                // ms.
                seekStartMs = binding.seekBar.getProgress() * aliPlayer.getDuration() / 100;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A seek starts only once the finger passes touchSlop in either direction; every
                // later move updates the target until the finger lifts.
                if (!seeking && Math.abs(dx) > touchSlop) {
                    seeking = true;
                    binding.llTime.setVisibility(VISIBLE);
                    if (listener != null) listener.onSeekStart();
                }
                if (seeking && getWidth() > 0) {
                    long duration = aliPlayer.getDuration();
                    // The drag's share of the view width scales the duration, and the result is
                    // clamped to 0..duration. With width 1000 px, duration 60000 ms, start 24000
                    // and dx 250, the target is 24000 + 15000 = 39000; a dx of -600 would give
                    // -12000, which becomes 0.
                    seekToMs = Math.max(0, Math.min(duration, seekStartMs + (long) (dx / getWidth() * duration)));
                    // Integer division truncates: 39000 * 100 / 60000 = 65.
                    int progress = (int) (seekToMs * 100 / duration);
                    binding.progressBar.setProgress(progress);
                    binding.tvTime.setText(DateUtils.formatDuration(seekToMs) + " / " + DateUtils.formatDuration(duration));
                    if (listener != null) {
                        listener.onProgress(progress);
                        listener.onSeeking();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A touch that never passed the slop leaves seeking false, so lifting the finger
                // makes no seek.
                if (seeking) {
                    // seeking stays true until onSeekComplete, so position reports that arrive
                    // before the jump lands do not pull the bars back.
                    aliPlayer.seekTo(seekToMs, IPlayer.SeekMode.Accurate);
                    binding.llTime.setVisibility(GONE);
                    if (listener != null) listener.onSeekEnd();
                }
                break;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        aliPlayer.setSurface(surface);
        // Replays a prepare that arrived before the surface existed, with the same autoplay
        // choice.
        if (waitUrl != null) {
            String url = waitUrl;
            waitUrl = null;
            prepare(url, waitPlay);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
        aliPlayer.surfaceChanged();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        // The player is detached before the texture goes; returning true lets the TextureView
        // release the SurfaceTexture itself.
        aliPlayer.setSurface(null);
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Null error info is dropped, and the listener receives only the code.
        if (listener != null && errorInfo != null) listener.onError(errorInfo.getCode());
    }

    @Override
    public void onPrepared() {
        if (listener != null) listener.onPrepared();
    }

    @Override
    public void onLoadingBegin() {
        if (listener != null) listener.onLoadingStart();
    }

    @Override
    public void onLoadingProgress(int percent, float netSpeed) {
    }

    @Override
    public void onLoadingEnd() {
        if (listener != null) listener.onLoadingEnd();
    }

    @Override
    public void onSeekComplete() {
        // Ends the seeking state begun by a drag or the seek bar, so onInfo moves the bars again.
        seeking = false;
    }

    /** The feed loops: a finished video starts again from the beginning. */
    @Override
    public void onCompletion() {
        // The rewind happens even while paused, so a paused video waits at its start; playback
        // continues only if it was playing.
        aliPlayer.seekTo(0);
        if (!isPause) {
            aliPlayer.start();
        }
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        long duration = aliPlayer.getDuration();
        // Only position reports are used, and only once the duration is known, which keeps the
        // division below off zero.
        if (infoBean == null || infoBean.getCode() != InfoCode.CurrentPosition || duration <= 0) {
            return;
        }
        long position = infoBean.getExtraValue();
        // For example, position 15000 of 60000 ms gives 25.
        int progress = (int) (position * 100 / duration);
        binding.tvTimeCur.setText(DateUtils.formatDuration(position));
        binding.tvTimeTotal.setText(DateUtils.formatDuration(duration));
        // The time labels keep updating during a seek; only the bars and the listener's progress
        // are held back.
        if (!seeking) {
            binding.progressBar.setProgress(progress);
            binding.seekBar.setProgress(progress);
            if (listener != null) listener.onProgress(progress);
        }
    }

    @Override
    public void onRenderingStart() {
        if (listener != null) listener.onRenderingStart();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from onInfo also arrives here with fromUser false and is ignored. A user
        // drag to 30 on 60000 ms sets the target to 18000.
        if (fromUser) {
            seekToMs = aliPlayer.getDuration() * progress / 100;
            binding.tvTimeCur.setText(DateUtils.formatDuration(seekToMs));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The target starts at the bar's current spot, so touching the thumb and lifting it
        // without moving seeks to where it already was.
        seeking = true;
        seekToMs = aliPlayer.getDuration() * seekBar.getProgress() / 100;
        if (listener != null) listener.onSeekStart();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // seeking is not cleared here but in onSeekComplete, once the player reports the jump.
        aliPlayer.seekTo(seekToMs, IPlayer.SeekMode.Accurate);
        if (listener != null) listener.onSeekEnd();
    }
}
