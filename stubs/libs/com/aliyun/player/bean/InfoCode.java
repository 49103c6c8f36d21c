// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): playback goes through Android's own
// MediaPlayer; the kinds of progress it reports.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition,
    BufferedPosition
}
