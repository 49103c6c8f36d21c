/*
 * Shows a web page whose header title and URL come from the "title" and "url" intent extras.
 * onCreate reads both extras and calls initWebView. That method creates a WebView in code, enables
 * JavaScript and DOM storage, keeps link taps inside the same view, loads the URL and adds the
 * view to contentLayout. onDestroy detaches and tears down that WebView before the base class's
 * onDestroy runs.
 */
package com.obrevan.jiazhiquan.ui.login;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.obrevan.jiazhiquan.base.BaseActivity;

import app.ui.binding.WebActivityBinding;
import app.core.util.AppUtils;

public final class WebActivity extends BaseActivity<WebActivityBinding> {

    private String title;
    private String url;

    private WebView webView;

    private void initWebView() {
        // A title that AppUtils.isEmptyString rejects is shown as empty text.
        binding.headBinding.tvTitle.setText(!AppUtils.isEmptyString(title) ? title : "");
        // Built on the activity, so its dialogs and drop-downs have a window; the WebView is
        // detached and destroyed in onDestroy.
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        System.out.println("load url : " + url);
        webView.loadUrl(url);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The MATCH_PARENT size on both axes makes the page fill contentLayout.
        binding.contentLayout.addView(webView, params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        initWebView();
    }

    @Override
    public void onDestroy() {
        // webView is assigned only in initWebView, so the null check covers a destroy that happens
        // before it ran.
        if (webView != null) {
            ViewParent viewParent;
            // The view is removed from its parent first, so destroy is called on a WebView that is
            // no longer in the view hierarchy.
            if ((viewParent = webView.getParent()) != null) {
                ((ViewGroup) viewParent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }
    }

    @Override
    public WebActivityBinding createBinding() {
        return WebActivityBinding.inflate(getLayoutInflater());
    }
}
