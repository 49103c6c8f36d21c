// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): playback goes through Android's own
// MediaPlayer; this drives one MediaPlayer, reports its
// events to the Aliyun-style listeners and the play position every half second while playing.
package com.aliyun.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

class MediaPlayerAliPlayer implements AliPlayer {
    private static final long POSITION_INTERVAL_MS = 500;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private Surface mSurface;
    private String mUri;
    private boolean mAutoPlay;
    private boolean mPrepared;
    private boolean mRendered;

    private OnErrorListener mOnError;
    private OnPreparedListener mOnPrepared;
    private OnLoadingStatusListener mOnLoading;
    private OnSeekCompleteListener mOnSeekComplete;
    private OnInfoListener mOnInfo;
    private OnRenderingStartListener mOnRenderingStart;
    private OnCompletionListener mOnCompletion;

    private final Runnable mPositionTicker = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
                if (mOnInfo != null) {
                    mOnInfo.onInfo(new InfoBean(InfoCode.CurrentPosition, mPlayer.getCurrentPosition()));
                }
                mHandler.postDelayed(this, POSITION_INTERVAL_MS);
            }
        }
    };

    MediaPlayerAliPlayer(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        mOnError = l;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        mOnPrepared = l;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        mOnLoading = l;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        mOnSeekComplete = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        mOnInfo = l;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        mOnRenderingStart = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        mOnCompletion = l;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    @Override
    public boolean isAutoPlay() {
        return mAutoPlay;
    }

    @Override
    public void setSurface(Surface surface) {
        mSurface = surface;
        if (mPlayer != null) {
            mPlayer.setSurface(surface);
        }
    }

    @Override
    public void surfaceChanged() {
    }

    @Override
    public void setDataSource(UrlSource source) {
        mUri = source == null ? null : source.getUri();
    }

    private void error(ErrorCode code, String msg) {
        if (mOnError != null) {
            mOnError.onError(new ErrorInfo(code, msg, mUri));
        }
    }

    @Override
    public void prepare() {
        releasePlayer();
        if (mUri == null || mUri.isEmpty()) {
            error(ErrorCode.ERROR_DATASOURCE_INVALID, "no data source");
            return;
        }
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mOnLoading != null) {
                mOnLoading.onLoadingEnd();
            }
            if (mOnPrepared != null) {
                mOnPrepared.onPrepared();
            }
            if (mAutoPlay) {
                start();
            }
        });
        mPlayer.setOnCompletionListener(mp -> {
            mHandler.removeCallbacks(mPositionTicker);
            if (mOnCompletion != null) {
                mOnCompletion.onCompletion();
            }
        });
        mPlayer.setOnSeekCompleteListener(mp -> {
            if (mOnSeekComplete != null) {
                mOnSeekComplete.onSeekComplete();
            }
        });
        mPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mOnLoading != null) {
                mOnLoading.onLoadingBegin();
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mOnLoading != null) {
                mOnLoading.onLoadingEnd();
            }
            return false;
        });
        mPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (mOnLoading != null && percent < 100) {
                mOnLoading.onLoadingProgress(percent, 0f);
            }
        });
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            mHandler.removeCallbacks(mPositionTicker);
            error(ErrorCode.ERROR_UNKNOWN, "MediaPlayer error " + what + "/" + extra);
            return true;
        });
        try {
            mPlayer.setDataSource(mContext, Uri.parse(mUri));
            if (mSurface != null) {
                mPlayer.setSurface(mSurface);
            }
            if (mOnLoading != null) {
                mOnLoading.onLoadingBegin();
            }
            mPlayer.prepareAsync();
        } catch (Exception e) {
            error(ErrorCode.ERROR_DATASOURCE_INVALID, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void start() {
        if (mPlayer == null || !mPrepared) {
            return;
        }
        mPlayer.start();
        if (!mRendered) {
            mRendered = true;
            if (mOnRenderingStart != null) {
                mOnRenderingStart.onRenderingStart();
            }
        }
        mHandler.removeCallbacks(mPositionTicker);
        mHandler.post(mPositionTicker);
    }

    @Override
    public void pause() {
        mHandler.removeCallbacks(mPositionTicker);
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    @Override
    public void stop() {
        mHandler.removeCallbacks(mPositionTicker);
        if (mPlayer != null && mPrepared) {
            mPlayer.stop();
        }
        mPrepared = false;
    }

    @Override
    public void seekTo(long position) {
        seekTo(position, SeekMode.Inaccurate);
    }

    @Override
    public void seekTo(long position, SeekMode mode) {
        if (mPlayer != null && mPrepared) {
            mPlayer.seekTo((int) position);
        }
    }

    @Override
    public void clearScreen() {
        mRendered = false;
    }

    private void releasePlayer() {
        mHandler.removeCallbacks(mPositionTicker);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
        mRendered = false;
    }

    @Override
    public void release() {
        releasePlayer();
    }

    @Override
    public long getDuration() {
        return mPlayer != null && mPrepared ? mPlayer.getDuration() : 0;
    }
}
