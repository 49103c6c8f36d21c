// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): playback goes through Android's own
// MediaPlayer; one progress report (the value is in milliseconds).
package com.aliyun.player.bean;

public class InfoBean {
    private final InfoCode mCode;
    private final long mExtraValue;

    public InfoBean(InfoCode code, long extraValue) {
        mCode = code;
        mExtraValue = extraValue;
    }

    public InfoCode getCode() {
        return mCode;
    }

    public long getExtraValue() {
        return mExtraValue;
    }
}
