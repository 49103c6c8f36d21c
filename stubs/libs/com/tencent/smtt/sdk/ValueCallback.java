// Stand-in for Tencent X5 / TBS (com.tencent.smtt, not used here: its core cannot run on the JVM): receives
// the result of WebView.evaluateJavascript.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
