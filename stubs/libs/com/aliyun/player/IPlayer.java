// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): playback goes through Android's own
// MediaPlayer; the player's calls and its listeners.
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;

public interface IPlayer {
    enum SeekMode {
        Accurate,
        Inaccurate
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    void setOnErrorListener(OnErrorListener l);

    void setOnPreparedListener(OnPreparedListener l);

    void setOnLoadingStatusListener(OnLoadingStatusListener l);

    void setOnSeekCompleteListener(OnSeekCompleteListener l);

    void setOnInfoListener(OnInfoListener l);

    void setOnRenderingStartListener(OnRenderingStartListener l);

    void setOnCompletionListener(OnCompletionListener l);

    void setAutoPlay(boolean autoPlay);

    boolean isAutoPlay();

    void setSurface(Surface surface);

    void surfaceChanged();

    void setDataSource(UrlSource source);

    void prepare();

    void start();

    void pause();

    void stop();

    void seekTo(long position);

    void seekTo(long position, SeekMode mode);

    void clearScreen();

    void release();

    long getDuration();
}
