// Stand-in for the Aliyun short-video SDK player (com.aliyun.svideosdk, not served): frames are shown
// through Android's own MediaPlayer; makes a player that opens a local video paused and shows
// the frame at each position it is sought to.
package com.aliyun.svideosdk.player.impl;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import com.aliyun.svideosdk.player.AliyunISVideoPlayer;

import java.io.File;

public class AliyunSVideoPlayerCreator {
    public static AliyunISVideoPlayer createPlayer() {
        return new AliyunISVideoPlayer() {
            private Context mContext;
            private MediaPlayer mPlayer;
            private Surface mSurface;
            private boolean mPrepared;

            @Override
            public void init(Context context) {
                mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            }

            @Override
            public void setDisplaySize(int width, int height) {
            }

            @Override
            public void setDisplay(Surface surface) {
                mSurface = surface;
                if (mPlayer != null) {
                    mPlayer.setSurface(surface);
                }
            }

            @Override
            public void setSource(String path) {
                release();
                mPlayer = new MediaPlayer();
                mPlayer.setOnPreparedListener(mp -> {
                    mPrepared = true;
                    mp.seekTo(0);
                });
                try {
                    mPlayer.setDataSource(mContext, Uri.fromFile(new File(path)));
                    if (mSurface != null) {
                        mPlayer.setSurface(mSurface);
                    }
                    mPlayer.prepareAsync();
                } catch (Exception e) {
                    Log.e("AliyunSVideoPlayer", "cannot open " + path, e);
                }
            }

            @Override
            public void seek(long positionMs) {
                if (mPlayer != null && mPrepared) {
                    mPlayer.seekTo((int) positionMs);
                }
            }

            @Override
            public void stop() {
                if (mPlayer != null && mPrepared) {
                    mPlayer.stop();
                }
                mPrepared = false;
            }

            @Override
            public void release() {
                if (mPlayer != null) {
                    mPlayer.release();
                    mPlayer = null;
                }
                mPrepared = false;
            }
        };
    }
}
