// Stand-in for Tencent X5 / TBS (com.tencent.smtt, not used here: its core cannot run on the JVM): the
// request handed to WebViewClient.shouldOverrideUrlLoading.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    boolean hasGesture();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
