// Stand-in for Tencent X5 / TBS (com.tencent.smtt, not used here: its core cannot run on the JVM): browser
// chrome events of a WebView, with the X5 signatures.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onReceivedTitle(WebView view, String title) {
    }
}
