// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): playback goes through Android's own
// MediaPlayer; a playback error.
package com.aliyun.player.bean;

public class ErrorInfo {
    private final ErrorCode mCode;
    private final String mMsg;
    private final String mExtra;

    public ErrorInfo(ErrorCode code, String msg, String extra) {
        mCode = code;
        mMsg = msg;
        mExtra = extra;
    }

    public ErrorCode getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getExtra() {
        return mExtra;
    }
}
