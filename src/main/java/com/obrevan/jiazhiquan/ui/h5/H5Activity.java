/*
 * Shows a web page in the com.tencent.smtt WebView and links it to native features such as login,
 * sharing, address picking, posting and routing. initView reads the "url" and "name" extras and
 * picks either the title bar or the floating nav from the URL's shape. It then installs a client
 * that injects window.appContext and keeps app-page links in the view, registers the "android"
 * bridge, and loads the URL with device parameters added. Login state reaches the page through
 * injectToken, which runs on h5IsReady and on updateLogState. Share data set by the page drives
 * the share buttons and onOpChoose, and poster saving goes through saveImage and pendingSaveUrl.
 */
package com.obrevan.jiazhiquan.ui.h5;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.bean.ActivityShareInfo;
import com.obrevan.jiazhiquan.bean.CreatePostExtra;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.HeaderInterceptor;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.AddressListBean;
import com.obrevan.jiazhiquan.http.bean.AuthorBean;
import com.obrevan.jiazhiquan.http.bean.H5LogBean;
import com.obrevan.jiazhiquan.ui.main.mine.draft.DraftActivity2;
import com.obrevan.jiazhiquan.ui.main.my.ExchangeHistoryActivity;
import com.obrevan.jiazhiquan.util.DensityUtils;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.StaticValue;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.dialog.AddrSelectDialog;
import com.obrevan.jiazhiquan.view.dialog.MineInviteDialog;
import com.obrevan.jiazhiquan.view.dialog.ShareDialog;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.Router;
import app.ui.binding.H5ActivityBinding;
import app.draft.db.DraftManager;
import com.obrevan.jiazhiquan.eventbus.H5Event;
import com.obrevan.jiazhiquan.permission.PermissionCallback;
import com.obrevan.jiazhiquan.permission.PermissionManager;
import app.h5.bridge.AndroidJsInterface;
import app.h5.bridge.JsAppContext;
import app.h5.bridge.MediaChooser;
import app.ui.find.ImageSourceDialog;
import app.ui.mine.invite.PosterDialog;
import app.core.util.AppUtils;
import app.core.util.JsonUtils;
import app.core.util.ShareHelper;
import app.core.util.ToastUtil;

import com.google.gson.Gson;

import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public class H5Activity extends BaseActivity<H5ActivityBinding> implements View.OnClickListener, ShareDialog.OpListener {

    /**
     * Holds the "url" extra; for app pages initView rewrites it with deviceId, channel and
     * deviceInfo query parameters before loading it.
     */
    public String url;
    /**
     * Set only when the page calls setShareData, so it stays null until then. A non-empty URL in
     * it both reveals the share buttons and enables every choice in onOpChoose.
     */
    private ActivityShareInfo shareInfo;
    public static final String TAG = "H5Activity";
    /**
     * Created in showInviteDialog's poster branch just before loadInvitePoster runs, so that the
     * request's success callback has a dialog to fill.
     */
    public PosterDialog posterDialog;
    /**
     * Keeps the requested image URL across the asynchronous permission request, so that onGranted
     * and onRequestPermissionsResult can save it later.
     */
    public String pendingSaveUrl;

    /**
     * Fetches the invite poster URL and hands it to posterDialog. Only onSuccess has a body, so an
     * error or failed result leaves the dialog without a poster and shows nothing.
     */
    private void loadInvitePoster() {

        ApiClient.create(ApiService.class).getInvitePoster().enqueue(this, new RealCallback<String>(this) {
            @Override
            public void onStart(Call<BaseResult<String>> call) {

            }

            @Override
            public void onSuccess(String data) {
                posterDialog.setPosterUrl(data);
            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onCompleted(Call<BaseResult<String>> call) {

            }

            @Override
            public void onFailed(BaseResult data) {

            }
        });
    }

    /**
     * Stores the URL before the empty check, so a null or empty request still overwrites the
     * pending value and then saves nothing. With storage permission granted it saves at once;
     * otherwise it requests the permission and saves in onGranted, or on denial shows a toast and
     * opens the app settings.
     */
    private void saveImage(String url) {
        pendingSaveUrl = url;
        if (url == null || url.isEmpty()){
            return;
        }

        if (PermissionManager.getInstance().isGranted(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            ShareHelper.Companion.getInstance().saveImage(this, pendingSaveUrl);
        }else {
            // 申请权限
            PermissionManager.getInstance().request(this,
                    new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                         new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            ShareHelper.Companion.getInstance().saveImage(H5Activity.this, pendingSaveUrl);
                        }

                        @Override
                        public void onDenied(String permission) {
                            ToastUtil.showInfo("请打开读写手机存储权限");
                            AppUtils.openAppSettings(H5Activity.this);
                        }
                    });
        }
    }

        /**
         * One shared chooser that createPost uses for picking both images and videos.
         */
        private MediaChooser jsBridge = new MediaChooser();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        //获取url
        url = getIntent().getStringExtra("url");
        // The title from the extra is only a starting value; onReceivedTitle replaces it once the
        // page reports its own title.
        String name = getIntent().getStringExtra("name");
        Log.d(TAG, "url: " + url);
        Log.d(TAG, "title: " + name);

        if (name != null){
            binding.titleBar.tvTitle.setText(name);
        }

        // Without a URL nothing can be shown, so the activity closes and none of the WebView setup
        // below runs.
        if (TextUtils.isEmpty(url)) {
            //没有url
            finish();
            return;
        }

        // URLs containing "/activity/" or "/ch?" get the floating nav instead of the title bar.
        // The nav background is mutated before alpha 0 is set, so the transparency is not applied
        // to other views that share the same drawable.
        if (url.contains("/activity/") || url.contains("/ch?")){
            // 标题
            binding.titleBar.getRoot().setVisibility(View.GONE);
            binding.navLayout.setVisibility(View.VISIBLE);
            // 状态栏
            Utils.setAndroidNativeLightStatusBar(this, false);
            binding.navLayout.getBackground().mutate().setAlpha(0);
        }else {
            Utils.setAndroidNativeLightStatusBar(this, true);
        }

        // Only an exact match with StaticValue.SHOPPING gets the exchange-history text button,
        // which onClick handles as tv_right.
        if (url.equals(StaticValue.SHOPPING)) {
            //积分商城
            binding.titleBar.tvRight.setText(getString(R.string.exchange_history));
            binding.titleBar.tvRight.setOnClickListener(this);
        }
        // Both share icons start invisible. They stay hidden until the page supplies share data
        // with a URL, as checked in refreshShareButtons.
        binding.titleBar.ivRight.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_circle_more));
        binding.titleBar.ivRight.setVisibility(View.INVISIBLE);
        binding.titleBar.ivRight.setOnClickListener(this);
        binding.titleBar.layoutBack.setOnClickListener(this);
        binding.ivNavShare.setVisibility(View.INVISIBLE);
        binding.ivNavShare.setOnClickListener(this);
        binding.ivNavBack.setOnClickListener(this);
        //初始化WebView

        //设置WebView属性，能够执行Javascript脚本
        binding.webView.getSettings().setGeolocationEnabled(false);
        // JavaScript must be on for the "android" bridge and for the evaluateJavascript calls. DOM
        // storage, database and app cache give pages their local storage.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setBlockNetworkImage(false);
        binding.webView.getSettings().setBlockNetworkLoads(false);

        binding.webView.getSettings().setAppCacheEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setDatabaseEnabled(true);

        binding.webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        int titleHeight = DensityUtils.dip2px(H5Activity.this, 200.0F);
                        int abs = Math.abs(scrollY);
                    }
                }
        );

        binding.webView.setWebViewClient(new WebViewClient() {

            // Hides the loading overlay and reveals the WebView. After this, the page's
            // nativeLoading calls control the overlay.
            private void showWebView() {
                binding.loading.setVisibility(View.GONE);
                binding.webView.setVisibility(View.VISIBLE);
            }

            private void injectAppContextOnStart(){
                H5Activity.this.injectAppContext();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "onPageStarted");
                // Only app pages receive window.appContext, which carries the stored token, so
                // pages on other hosts never get it.
                if (isAppPage(url)) {
                    runOnUiThread(()->injectAppContextOnStart());
                }
            }

            @Override
            public void onPageFinished(WebView web, String url) {
                super.onPageFinished(web, url);

                Log.d(TAG, "onPageFinished2");
                // Runs after every page finish, so the view is revealed even when loading ends on
                // an error page.
                runOnUiThread(()->showWebView());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String uri = request.getUrl().toString();
                Log.d(TAG, "shouldOverrideUrlLoading url: " + uri);

                if (uri.startsWith("mailto:")) {
                    Utils.sendMailTo(H5Activity.this, uri);
                    return true;
                }

                if (!isAppPage(uri)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                view.loadUrl(uri);
                return true;
            }
        });

        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // A null or empty page title clears the title bar rather than keeping the "name"
                // extra.
                binding.titleBar.tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);

            }
        });



        // Registered under the name "android", so pages call window.android.<method>(). Bridge
        // methods run on a WebView background thread, which is why each one that touches views or
        // dialogs posts its work with runOnUiThread.
        binding.webView.addJavascriptInterface(new AndroidJsInterface() {
            // 通知 h5 已经加载完成
            @JavascriptInterface
            @Override
            public void h5IsReady() {
                Log.d(TAG, "h5IsReady");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The token is injected only once the page reports it is ready, so its
                        // setToken function exists by then. injectToken also skips the call when
                        // the current page is not an app page.
                        H5Activity.this.injectToken();
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void nativeLoading(String show){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the exact string "1" shows the overlay; any other value, null
                        // included, hides it.
                        binding.loading.setVisibility(("1".equals(show)) ? View.VISIBLE: View.GONE);
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void log(String msg) {
                Log.d(TAG, msg);
            }

            @JavascriptInterface
            @Override
            public void copy(String msg){
                Log.d(TAG, "copy: " + msg);
                // Empty text is ignored; otherwise the text is placed on the clipboard as plain
                // text under a fixed label.
                if (TextUtils.isEmpty(msg)){
                    return;
                }

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", msg);
                clipboard.setPrimaryClip(clip);


                showMessage("复制成功");
            }

            @JavascriptInterface
            @Override
            public void selectAddress(String msg){
                Log.d(TAG, "selectAddress " + msg);
                // msg carries the currently selected address id and must be a decimal integer,
                // because Integer.parseInt reads it for the dialog's initial selection.
                if (TextUtils.isEmpty(msg)){
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AddrSelectDialog dialog = new AddrSelectDialog();
                        dialog.setSelectId(Integer.parseInt(msg));
                        dialog.setListener(new AddrSelectDialog.OpListener() {
                            @Override
                            public void onSelect(@NonNull AddressListBean addressListBean) {
                                // The picked address goes back to the page as Gson JSON through
                                // injectSelectedAddress.
                                String json = new Gson().toJson(addressListBean);
                                injectSelectedAddress(json);
                            }
                        });
                        dialog.show(getSupportFragmentManager());
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void logout() {
                Log.d(TAG, "logout");
                // Hands the page's logout request to the activity's own logout method.
                H5Activity.this.logout();
            }

            @JavascriptInterface
            @Override
            public void setShareData(String data){
                Log.d(TAG, data);

                // If parsing throws, the assignment never happens and shareInfo keeps its previous
                // value. The buttons are refreshed on the UI thread because they are views.
                try {
                    shareInfo = JsonUtils.fromJson(data, ActivityShareInfo.class);
                    runOnUiThread(() -> refreshShareButtons());

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            private void refreshShareButtons(){
                // Both the title-bar icon and the floating-nav icon are toggled, because which one
                // can be seen depends on the layout mode chosen in initView.
                binding.titleBar.ivRight.setVisibility((shareInfo != null && !TextUtils.isEmpty(shareInfo.getUrl())) ? View.VISIBLE : View.INVISIBLE);
                binding.ivNavShare.setVisibility((shareInfo != null && !TextUtils.isEmpty(shareInfo.getUrl())) ? View.VISIBLE: View.INVISIBLE);
            }
            @JavascriptInterface
            @Override
            public void toLogin() {
                runOnUiThread(()->openOneKeyLogin());
            }
            @JavascriptInterface
            @Override
            public void call(String phone) {
                Log.d(TAG, "call: " + phone);
                // An empty number is ignored; otherwise the call is handed to Utils.callPhone.
                if (TextUtils.isEmpty(phone)) {
                    return;
                }

                Utils.callPhone(H5Activity.this, phone);
            }

            private void openOneKeyLogin() {
                JumpPage.goToOneKeyLog(H5Activity.this);
            }

            @JavascriptInterface
            @Override
            public void nativeRoute(String arg) {
                System.out.println("url: " + arg);
                // A null route is ignored. A route containing "/dialog/invitation" opens the
                // invite dialog only when the author has an invite URL. Every other route goes to
                // Router.gotoUrl with the current author id.
                if (arg != null) {
                    if (arg.contains("/dialog/invitation")){
                        // 打开邀请对话框
                        if (getAuthor() != null && !TextUtils.isEmpty(getAuthor().getUserInviteUrl())){
                            showInviteDialog(getAuthor().getUserInviteUrl());
                        }
                    }else {
                        Router.Companion.getInstance().gotoUrl(H5Activity.this, arg, getAuthorId());
                    }
                }
            }

            private void openScore() {
                JumpPage.goToScoreActivity(H5Activity.this);
            }

            private void openAuth() {
                Router.Companion.getInstance().goToCreatorAuthActivity(H5Activity.this);
            }

            @JavascriptInterface
            @Override
            public void gotoNativePage(String arg) {
                Log.d(TAG, arg);

                // Logged-out users are sent to one-key login, and the page request is dropped
                // rather than retried after login.
                if (isLoggedIn() == false){
                    JumpPage.goToOneKeyLog(H5Activity.this);
                    return;
                }

                // "POINTS" opens the score screen and "AUTH" opens creator authentication. Any
                // other value, for example "WALLET", only shows the upgrade toast.
                if ("POINTS".equals(arg)) {
                    runOnUiThread(() -> openScore());
                } else if ("AUTH".equals(arg)) {
                    runOnUiThread(() -> openAuth());
                } else {
                    ToastUtil.showInfo("请将app升级至最新版本");
                }

            }


            @JavascriptInterface
            @Override
            public void createPost(String arg) {
                System.out.println(arg);
                // If parsing fails, post stays null, the runnable below does nothing, and no
                // picker opens.
                CreatePostExtra post = null;
                try {
                    post = JsonUtils.fromJson(arg, CreatePostExtra.class);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // These copies are effectively final, as Java requires for values the lambda
                // captures.
                CreatePostExtra finalPost = post;
                String json = arg;
                if (post == null){
                    json = null;
                }
                String finalJson = json;
                runOnUiThread(() -> {
                    if (finalPost != null) {
                        // contentType 1 goes straight to the image picker and 2 to the video
                        // picker. Any other type shows ImageSourceDialog, where 1 is video, 2 is
                        // image and 3 opens the drafts screen. All picker paths pass the original
                        // JSON on.
                        if (finalPost.getContentType() == 1) {
                            jsBridge.chooseImage(H5Activity.this, finalJson);
                        } else if (finalPost.getContentType() == 2){
                            jsBridge.chooseVideo(H5Activity.this, finalJson);
                        } else {
                            // 选择图片或者视频
                            // 选择内容
                            ImageSourceDialog dialog = new ImageSourceDialog();
                            if (getAuthor() != null) {
                                // The draft count is shown only when an author is known; the count
                                // from DraftManager is narrowed to int.
                                dialog.setDraftCount((int) DraftManager.getInstance().countByUser(getAuthor().getId()));
                            }
                            dialog.setOnSelectListener(new ImageSourceDialog.OnItemSelectListener() {
                                @Override
                                public void onItemSelect(int select) {
                                    switch (select) {
                                        case 1:
                                            jsBridge.chooseVideo(H5Activity.this, finalJson);
                                            break;
                                        case 2:
                                            jsBridge.chooseImage(H5Activity.this, finalJson);
                                            break;
                                        case 3:
                                            Intent intent = new Intent(H5Activity.this, DraftActivity2.class);
                                            startActivity(intent);
                                            break;
                                    }
                                }
                            });

                            dialog.show(getSupportFragmentManager());
                        }
                    }
                });
            }


        }, "android");

        if (isAppPage(url)) {
            url = url + (url.contains("?") ? "&" : "?") + "deviceId=" + HeaderInterceptor.deviceId + "&channel=" + HeaderInterceptor.channel + "&deviceInfo=" + Uri.encode(HeaderInterceptor.deviceInfo);
        }
        //加载H5页面
        binding.webView.loadUrl(url);
    }

    /**
     * After a login-state change, the new token or its absence is pushed into the current page.
     */
    @Override
    public void updateLogState() {
        super.updateLogState();
        injectToken();
    }

    /**
     * Reads the token and the "info" JSON from the default MMKV store. The user id comes from info
     * parsed as AuthorBean and stays "" when info is empty or fails to parse. The result is
     * wrapped in JsAppContext and assigned to window.appContext, and the script's return value is
     * only logged.
     */
    private void injectAppContext() {
        MMKV mmkv = MMKV.defaultMMKV();
        String token = mmkv.decodeString("token");
        String info = mmkv.decodeString("info");
        String userId = "";
        try {
            if (!TextUtils.isEmpty(info)) {
                AuthorBean bean = new Gson().fromJson(info, AuthorBean.class);
                userId = bean.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        H5LogBean bean = new H5LogBean();
        bean.setAccess_token(token);
        bean.setId(userId);

        JsAppContext appContext = new JsAppContext(bean);
        String js = new Gson().toJson(appContext);
        Log.d(TAG, "setAppContext");

        binding.webView.evaluateJavascript("javascript:window.appContext=" + js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Log.d(TAG, "setAppContext result: " + s);
            }
        });
    }

    private void injectSelectedAddress(String json) {
        Log.d(TAG, "setSelectedAddress " + json);
        // The JSON is placed inside single quotes, so the page's setSelectedAddress receives a
        // string it must parse itself. setToken, by contrast, receives an object literal.
        binding.webView.evaluateJavascript("javascript:setSelectedAddress('" + json + "')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Log.d(TAG, "setSelectedAddress result: " + s);
            }
        });
    }

    /**
     * True only for http or https URLs whose host passes isAppDomain or equals the host of
     * StaticValue.BASE_H5_URL, compared without regard to case. Empty URLs and URLs without a host
     * return false.
     */
    private static boolean isAppPage(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri uri = Uri.parse(pageUrl);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && host != null && (isAppDomain(host) || host.equalsIgnoreCase(Uri.parse(StaticValue.BASE_H5_URL).getHost()));
    }

    private static boolean isAppDomain(String host) {
        // Compares the second-to-last host label. For example, m.fxjzglobal.com splits into [m,
        // fxjzglobal, com] and matches. fxjzglobal.com.example.org has example in that position
        // and fails, and a one-label host such as localhost fails the length check.
        String[] labels = host.split("\\.");
        return labels.length >= 2 && "fxjzglobal".equalsIgnoreCase(labels[labels.length - 2]);
    }

    private void injectToken() {
        // Checks the URL currently shown rather than the starting one, so after the user navigates
        // to another host no token is sent.
        if (!isAppPage(binding.webView.getUrl())) {
            return;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        String token = mmkv.decodeString("token");
        String info = mmkv.decodeString("info");
        String userId = "";
        try {
            if (!TextUtils.isEmpty(info)) {
                AuthorBean bean = new Gson().fromJson(info, AuthorBean.class);
                userId = bean.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds the same token and id as injectAppContext, but passes the bean itself, not the
        // JsAppContext wrapper, to the page's setToken function.
        H5LogBean bean = new H5LogBean();
        bean.setAccess_token(token);
        bean.setId(userId);

        String js = new Gson().toJson(bean);
        Log.d(TAG, "setToken");

        binding.webView.evaluateJavascript("javascript:setToken(" + js + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Log.d(TAG, "setToken result: " + s);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and leaves the activity only when there is
        // no history left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
            case R.id.iv_nav_back:

                // Both back buttons use the same history-first rule as the system back key.
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                    return;
                }
                onBackPressed();

                break;
            case R.id.tv_right:
                Intent intent = new Intent(this, ExchangeHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_right:
            case R.id.iv_nav_share:
                // Both share icons open ShareDialog with this activity as listener, so the user's
                // choice comes back through onOpChoose.
                ShareDialog dialog = new ShareDialog();
                dialog.setOpListener(this);
                dialog.showNow(getSupportFragmentManager(), "more operation");
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onH5Event(H5Event e) {
        Log.d(TAG, "onH5Event");
        // EventBus delivers this on the main thread; only RELOAD events reload the page, and other
        // types are ignored.
        if (e.type == H5Event.RELOAD) {
            binding.webView.reload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The result is judged by checking storage permission again rather than by requestCode or
        // grantResults. Any permission result therefore saves pendingSaveUrl when storage access
        // is held, or otherwise shows the toast and opens settings.
        if (PermissionManager.getInstance().isGranted(this, Manifest.permission
                .WRITE_EXTERNAL_STORAGE)){
            ShareHelper.Companion.getInstance().saveImage(this, pendingSaveUrl);
        }else {
            ToastUtil.showInfo("请打开读写手机存储权限");
            AppUtils.openAppSettings(this);
        }
    }

    @Override
    public void onOpChoose(int i) {
        System.out.println(shareInfo);
        // Without share data or with an empty share URL, every choice is ignored. Otherwise 1 and
        // 2 share to the two WEIXIN targets, 3 to QZONE and 4 to QQ, and 5 copies the share URL.
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getUrl())) {
            if (i == 1) {
                shareTo(SHARE_MEDIA.WEIXIN, shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getIcon());
            } else if (i == 2) {
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE, shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getIcon());
            } else if (i == 3) {
                shareTo(SHARE_MEDIA.QZONE, shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getIcon());
            } else if (i == 4) {
                shareTo(SHARE_MEDIA.QQ, shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getIcon());
            } else if (i == 5) {
                AppUtils.copyToClipboard(this, shareInfo.getUrl());
            }
        }
    }

    /**
     * The numbering differs from onOpChoose: 0 WEIXIN, 1 WEIXIN_CIRCLE, 2 QQ, 3 QZONE, 4 copies a
     * fixed invite text followed by the URL on a new line, and 5 builds the poster. Shares here
     * pass a null icon.
     */
    public void showInviteDialog(String url) {
        MineInviteDialog dialog = new MineInviteDialog(true);
        dialog.setListener(new MineInviteDialog.OpListener() {
            @Override
            public void onSelect(int i) {
                switch (i) {
                    case 0:
                        shareTo(SHARE_MEDIA.WEIXIN, url, "邀请你加入价值圈App", "年轻人潮流理财方式分享社区", null);
                        break;
                    case 1:
                        shareTo(SHARE_MEDIA.WEIXIN_CIRCLE, url, "邀请你加入价值圈App", "年轻人潮流理财方式分享社区", null);
                        break;
                    case 2:
                        shareTo(SHARE_MEDIA.QQ, url, "邀请你加入价值圈App", "年轻人潮流理财方式分享社区", null);
                        break;
                    case 3:
                        shareTo(SHARE_MEDIA.QZONE, url, "邀请你加入价值圈App", "年轻人潮流理财方式分享社区", null);
                        break;
                    case 4:
                        AppUtils.copyToClipboard(H5Activity.this, "邀请你加入价值圈-年轻人潮流理财方式分享社区❤️点击👇👇注册登录App，成为我的专属邀请好友吧\n" + url);
                        break;
                    case 5:
                        // 生成海报
                        posterDialog = new PosterDialog();
                        posterDialog.setOnSaveListener(new PosterDialog.OnSaveListener() {
                            @Override
                            public void onSave(@Nullable String url) {
                                saveImage(url);
                            }
                        });
                        posterDialog.show(getSupportFragmentManager());
                        loadInvitePoster();
                        break;
                }

            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void shareTo(SHARE_MEDIA media, String url, String title, String description, String icon) {
        // QQ and QZONE both require the QQ app, and every other target requires WEIXIN. If the
        // needed app is missing, a matching toast is shown and nothing is shared.
        SHARE_MEDIA checkMedia = media == SHARE_MEDIA.QQ || media == SHARE_MEDIA.QZONE ? SHARE_MEDIA.QQ : SHARE_MEDIA.WEIXIN;
        if (!UMShareAPI.get(this).isInstall(this, checkMedia)) {
            if (media == SHARE_MEDIA.QQ || media == SHARE_MEDIA.QZONE) {
                ToastUtil.showInfo("未安装QQ");
            } else if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtil.showInfo("未安装微信");
            }
            return;
        }

        // WeChat targets go through the WeChat thumbnail share, and the rest go through
        // shareUrlWithThumb with the media passed unchanged.
        if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            // 0 好友，1 朋友圈
            shareUrlToWeChatWithThumb(media == SHARE_MEDIA.WEIXIN ? 0 : 1, url, title, description, icon);
        } else {
            shareUrlWithThumb(media, url, title, description, icon);
        }

    }

    @Override
    public H5ActivityBinding createBinding() {
        // Inflates the view binding from this activity's layout inflater.
        return H5ActivityBinding.inflate(getLayoutInflater());
    }

}
