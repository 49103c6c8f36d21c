// Stand-in for the Aliyun short-video SDK player (com.aliyun.svideosdk, not served): frames are shown
// through Android's own MediaPlayer; the calls the cover picker makes.
package com.aliyun.svideosdk.player;

import android.content.Context;
import android.view.Surface;

public interface AliyunISVideoPlayer {
    void init(Context context);

    void setDisplaySize(int width, int height);

    void setDisplay(Surface surface);

    void setSource(String path);

    void seek(long positionMs);

    void stop();

    void release();
}
