// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): playback goes through Android's own
// MediaPlayer; these are the error kinds it reports.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN,
    ERROR_NETWORK_HTTP_403,
    ERROR_LOADING_TIMEOUT,
    ERROR_DATASOURCE_INVALID
}
