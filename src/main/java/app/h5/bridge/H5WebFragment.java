/*
 * Shows a web page in a WebView and bridges it to native features. onViewCreated reads the url
 * argument, configures the WebView, registers an AndroidJsInterface implementation as
 * window.android, appends device and channel query parameters to webhost URLs, then loads the
 * page. Each page start shows the loading overlay and assigns window.appContext, while the page's
 * h5IsReady call and later login updates push the token through setToken. Bridge calls that touch
 * views or dialogs are posted with DelayedRunner.runOnMain, and EventBus reload and network events
 * reload the page.
 */
package app.h5.bridge;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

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
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.dialog.AddrSelectDialog;
import com.obrevan.jiazhiquan.view.dialog.MineInviteDialog;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.base.BaseFragment;
import app.core.Router;
import app.core.util.AppUtils;
import app.core.util.DelayedRunner;
import app.core.util.JsonUtils;
import app.core.util.ShareHelper;
import app.core.util.ToastUtil;
import app.draft.db.DraftManager;
import app.ui.binding.H5FragmentBinding;
import app.ui.find.ImageSourceDialog;
import app.ui.mine.invite.PosterDialog;
import app.ui.note.ReFreshListener;
import com.obrevan.jiazhiquan.eventbus.H5Event;
import com.obrevan.jiazhiquan.eventbus.LoadStateEvent;
import com.obrevan.jiazhiquan.eventbus.NetStateChangeEvent;
import com.obrevan.jiazhiquan.permission.PermissionCallback;
import com.obrevan.jiazhiquan.permission.PermissionManager;

import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class H5WebFragment extends BaseFragment<H5FragmentBinding> implements ReFreshListener {

    /**
     * Page address taken from the "url" argument. For webhost URLs, onViewCreated extends it with
     * query parameters before loading, so after setup it no longer equals the argument.
     */
    public String url;

    /**
     * Picks images or videos for createPost, receiving the host activity and the page's raw
     * payload.
     */
    private MediaChooser shareHelper =  new MediaChooser();

    private ActivityShareInfo shareInfo;

    /**
     * Replaced each time the poster share option is chosen. loadInvitePoster writes the fetched
     * poster URL into whichever dialog this field holds when the request succeeds.
     */
    public PosterDialog posterDialog;

    /**
     * Keeps the image URL across a permission request, so the grant callback and
     * onRequestPermissionsResult can still save it.
     */
    public String pendingImageUrl;

    /**
     * Saves an image URL to the gallery, asking for WRITE_EXTERNAL_STORAGE first when it is
     * missing. A denial shows a toast and opens the app settings page.
     */
    private void saveImageToGallery(String url){
        pendingImageUrl = url;
        // Null or empty URLs stop here, before any permission prompt.
        if (pendingImageUrl == null || pendingImageUrl.isEmpty()){
            return;
        }
        if (PermissionManager.getInstance().hasPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            ShareHelper.Companion.getInstance().saveImage(requireContext(), pendingImageUrl);
        }else{
            PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                @Override
                public void onGranted() {
                    ShareHelper.Companion.getInstance().saveImage(requireContext(), pendingImageUrl);
                }
                @Override
                public void onDenied(String permission) {
                    ToastUtil.showInfo("请打开读写手机存储权限");
                    AppUtils.openAppSettings(requireContext());
                }
            });
        }
    }

    /**
     * Builds window.appContext from the stored token and the id found in the stored author info.
     * It runs each time a page starts loading.
     */
    private void injectAppContext() {
        String token = MMKV.defaultMMKV().decodeString("token");
        String info = MMKV.defaultMMKV().decodeString("info");
        String id = "";
        // Empty info, unparsable JSON or a null parse result all leave the id as an empty string
        // instead of failing, because the exception is caught.
        try {
            if (!TextUtils.isEmpty(info)) {
                AuthorBean authorBean = new Gson().fromJson(info, AuthorBean.class);
                id = authorBean.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        H5LogBean h5LogBean = new H5LogBean();
        h5LogBean.setAccess_token(token);
        h5LogBean.setId(id);
        // Wrapping the bean in JsAppContext nests it under key "a", so the page reads
        // window.appContext.a rather than finding the fields at the top level.
        JsAppContext appContext = new JsAppContext(h5LogBean);
        String json = new Gson().toJson(appContext);
        Log.d("BaseFragment", "setAppContext js");
        // The result callback only logs, so a failing script does not affect loading.
        viewBinding.viewWeb.evaluateJavascript("javascript:window.appContext=" + json, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.d("BaseFragment", "setAppContext result: " + value);
            }
        });
    }

    /**
     * Passes the address JSON as a single-quoted string, so the page's setSelectedAddress receives
     * text to parse, whereas pushToken passes an object literal.
     */
    private void pushSelectedAddress(String addressJson) {
        Log.d("BaseFragment", "setSelectedAddress " + addressJson);
        viewBinding.viewWeb.evaluateJavascript("javascript:setSelectedAddress('" + addressJson + "')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.d("BaseFragment", "setSelectedAddress result: " + value);
            }
        });
    }

    /**
     * Sends the same token and user id as injectAppContext, but as an unwrapped object-literal
     * argument to the page's setToken function. It is called after h5IsReady and after login
     * updates.
     */
    private void pushToken() {
        String token = MMKV.defaultMMKV().decodeString("token");
        String info = MMKV.defaultMMKV().decodeString("info");
        String id = "";
        try {
            if (!TextUtils.isEmpty(info)) {
                AuthorBean authorBean = new Gson().fromJson(info, AuthorBean.class);
                id = authorBean.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        H5LogBean h5LogBean = new H5LogBean();
        h5LogBean.setAccess_token(token);
        h5LogBean.setId(id);
        String json = new Gson().toJson(h5LogBean);
        Log.d("BaseFragment", "js: setToken");
        viewBinding.viewWeb.evaluateJavascript("javascript:setToken(" + json + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Log.d("BaseFragment", "setToken result: " + s);
            }
        });
    }

    /**
     * Checks that the target app is installed before sharing: QQ and QZONE are checked against QQ,
     * every other platform against WeChat. The host activity must be a BaseActivity, since both
     * share paths cast to it.
     */
    private void shareTo(SHARE_MEDIA type, String url, String title, String desc, String thumb) {
        SHARE_MEDIA mt = (type == SHARE_MEDIA.QQ || type == SHARE_MEDIA.QZONE) ? SHARE_MEDIA.QQ : SHARE_MEDIA.WEIXIN;
        boolean isInstall = UMShareAPI.get(requireContext()).isInstall(requireActivity(), mt);
        // Only QQ, QZONE, WEIXIN and WEIXIN_CIRCLE get a toast; any other uninstalled platform
        // returns silently.
        if (!isInstall) {
            if (type == SHARE_MEDIA.QQ || type == SHARE_MEDIA.QZONE) {
                ToastUtil.showInfo("未安装QQ");
            } else if (type == SHARE_MEDIA.WEIXIN || type == SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtil.showInfo("未安装微信");
            }
        } else {
            // WeChat shares pass 0 for WEIXIN and 1 for WEIXIN_CIRCLE. Other platforms go through
            // the generic thumbnail share.
            if (type == SHARE_MEDIA.WEIXIN || type == SHARE_MEDIA.WEIXIN_CIRCLE) {
                ((BaseActivity) getActivity()).shareUrlToWeChatWithThumb(type == SHARE_MEDIA.WEIXIN ? 0 : 1, url, title, desc, thumb);
            } else {
                ((BaseActivity) getActivity()).shareUrlWithThumb(type, url, title, desc, thumb);
            }
        }
    }

    /**
     * Fetches the invite poster URL and hands it to posterDialog. The start, failure, error and
     * completion callbacks are empty, so an unsuccessful request leaves the dialog without a
     * poster.
     */
    private void loadInvitePoster() {
        ApiClient.create(ApiService.class).getInvitePoster().enqueue(this, new RealCallback<String>(requireContext()) {
            @Override
            public void onStart(Call<BaseResult<String>> call) {

            }

            @Override
            public void onSuccess(String data) {
                // Reads the field when the response arrives, so it must already be assigned before
                // the request is sent.
                posterDialog.setPosterUrl(data);
            }

            @Override
            public void onFailed(BaseResult result) {

            }

            @Override
            public void onError(ApiException exception) {

            }

            @Override
            public void onCompleted(Call<BaseResult<String>> call) {

            }
        });
    }

    /**
     * Stores the url under the same key that onViewCreated reads back.
     */
    public static H5WebFragment newInstance(String url) {
        H5WebFragment fragment = new H5WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public H5FragmentBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return H5FragmentBinding.inflate(inflater, container, false);
    }

    /**
     * Opens the invite sheet. Every share option sends shareUrl with the same title and
     * description and no thumbnail, and an index outside 0 to 5 does nothing.
     */
    public void showInviteDialog(final String shareUrl) {
        MineInviteDialog dialog = new MineInviteDialog(true);
        dialog.setListener(new MineInviteDialog.OpListener() {
            @Override
            public void onSelect(int which) {
                switch (which) {
                    case 0://微信好友
                        shareTo(SHARE_MEDIA.WEIXIN, shareUrl, "邀请你加入乐享汇App", "年轻人潮流理财方式分享社区", null);
                        break;
                    case 1://朋友圈
                        shareTo(SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl, "邀请你加入乐享汇App", "年轻人潮流理财方式分享社区", null);
                        break;
                    case 2://QQ
                        shareTo(SHARE_MEDIA.QQ, shareUrl, "邀请你加入乐享汇App", "年轻人潮流理财方式分享社区", null);
                        break;
                    case 3://QQ空间
                        shareTo(SHARE_MEDIA.QZONE, shareUrl, "邀请你加入乐享汇App", "年轻人潮流理财方式分享社区", null);
                        break;
                    case 4://复制链接
                        // Copies a fixed invitation sentence, then a newline, then shareUrl.
                        AppUtils.copyToClipboard(requireContext(), "邀请你加入乐享汇-年轻人潮流理财方式分享社区❤️点击👇👇注册登录App，成为我的专属邀请好友吧\n"
                                + shareUrl);
                        break;
                    case 5://海报分享
                        // A new PosterDialog is made on every choice. It is assigned and shown
                        // before loadInvitePoster starts, because the success callback writes into
                        // this field.
                        posterDialog = new PosterDialog();
                        posterDialog.setSaveListener(new PosterDialog.SaveListener() {
                            @Override
                            public void onSave(@Nullable String url) {
                                saveImageToGallery(url);
                            }
                        });
                        posterDialog.show(getChildFragmentManager());
                        loadInvitePoster();
                        break;
                }
            }
        });
        dialog.show(getChildFragmentManager());
    }

    /**
     * Reloads the page, but only while the fragment is attached. The retry button calls it with an
     * empty channel.
     */
    @Override
    public void refresh(@NonNull String channel) {
        if (!isAdded()) {
            return;
        }
        viewBinding.viewWeb.reload();
    }

    /**
     * Receives EventBus H5Event on the main thread. Only RELOAD reloads the page; other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onH5Event(H5Event e) {
        Log.d("BaseFragment", "onH5Event");
        if (e.type == H5Event.RELOAD) {
            viewBinding.viewWeb.reload();
        }
    }

    /**
     * After the base login-update handling, sends the current token to the already loaded page
     * without reloading it.
     */
    @Override
    public void onLogUpdate() {
        super.onLogUpdate();
        pushToken();
    }

    /**
     * Reloads once the network is available again. A change to offline does nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetStateChangeEvent(NetStateChangeEvent e) {
        if (AppUtils.isNetworkAvailable()) {
            viewBinding.viewWeb.reload();
        }
    }

    /**
     * Handles any permission result by checking write access again. If it is granted, the pending
     * image is saved; otherwise a toast appears and the app settings open.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @org.jetbrains.annotations.NotNull String[] permissions, @NonNull @org.jetbrains.annotations.NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionManager.getInstance().hasPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            ShareHelper.Companion.getInstance().saveImage(requireContext(), pendingImageUrl);
        }else{
            ToastUtil.showInfo("请打开读写手机存储权限");
            AppUtils.openAppSettings(requireContext());
        }
    }

    /**
     * Sets up and loads the page in a fixed order: read the url argument, configure settings and
     * clients, register the bridge, then append parameters and load.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
        Log.d("BaseFragment", "url: " + url);
        // Without a url, nothing is configured or loaded, and the WebView stays in its default
        // state.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        viewBinding.tvRetry.setOnClickListener(v -> {
            refresh("");
        });
        viewBinding.viewWeb.getSettings().setGeolocationEnabled(false);
        // JavaScript must be on for the page to call the bridge and for the evaluateJavascript
        // pushes to run.
        viewBinding.viewWeb.getSettings().setJavaScriptEnabled(true);
        viewBinding.viewWeb.getSettings().setBlockNetworkImage(false);
        viewBinding.viewWeb.getSettings().setBlockNetworkLoads(false);
        viewBinding.viewWeb.getSettings().setAppCacheEnabled(true);
        viewBinding.viewWeb.getSettings().setDomStorageEnabled(true);
        viewBinding.viewWeb.getSettings().setDatabaseEnabled(true);
        viewBinding.viewWeb.setWebViewClient(new WebViewClient() {
            // When a page finishes, shows either the web view or the offline panel depending on
            // connectivity. It then hides the loading overlay after 500 ms and posts
            // LoadStateEvent with 0.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DelayedRunner.runOnMain(() -> updateNetworkState());
                DelayedRunner.runOnMainDelayed(() -> hideLoading(), 500);
                EventBus.getDefault().post(new LoadStateEvent(0));
            }

            // Every page start, including reloads and links loaded through
            // shouldOverrideUrlLoading, shows the overlay and injects window.appContext again.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                DelayedRunner.runOnMain(() -> showLoadingAndInjectContext());
            }

            private void hideLoading() {
                viewBinding.flLoading.setVisibility(View.GONE);
            }

            private void showLoadingAndInjectContext() {
                viewBinding.flLoading.setVisibility(View.VISIBLE);
                injectAppContext();
            }

            // Offline makes the WebView INVISIBLE rather than GONE, so it keeps its layout space
            // while the offline panel shows.
            private void updateNetworkState() {
                if (AppUtils.isNetworkAvailable()) {
                    viewBinding.llNetDisable.setVisibility(View.GONE);
                    viewBinding.viewWeb.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.llNetDisable.setVisibility(View.VISIBLE);
                    viewBinding.viewWeb.setVisibility(View.INVISIBLE);
                }
            }

            // Always returns true, so no link is handed to another app. mailto links go to the
            // mail helper, and every other URL loads in this same WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                Log.d("BaseFragment", "shouldOverrideUrlLoading url: " + url);
                if (url.startsWith("mailto:")) {
                    Utils.sendMailTo(requireContext(), url);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        viewBinding.viewWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView web, String title) {
                super.onReceivedTitle(web, title);
            }
        });
        // Registered under the name "android", so page scripts call window.android.method(...).
        // Methods that touch views or open screens post their work with DelayedRunner.runOnMain.
        viewBinding.viewWeb.addJavascriptInterface(new AndroidJsInterface() {
            private void goToScorePage() {
                JumpPage.goToScoreActivity(requireContext());
            }

            private void goToCreatorAuthPage() {
                Router.Companion.getInstance().goToCreatorAuthActivity(requireContext());
            }

            private void goToOneKeyLogPage() {
                JumpPage.goToOneKeyLog(requireContext());
            }

            // Opens the one-key login page from the main thread.
            @Override
            @JavascriptInterface
            public void toLogin() {
                DelayedRunner.runOnMain(() -> {
                    goToOneKeyLogPage();
                });
            }

            // Only logs the payload; the share data is not kept anywhere.
            @Override
            @JavascriptInterface
            public void setShareData(String payload) {
                Log.d("BaseFragment", payload);
            }

            // Opens the address picker with the current selection. An empty payload is ignored;
            // otherwise it must be a decimal address id, since it is parsed with Integer.parseInt.
            @Override
            @JavascriptInterface
            public void selectAddress(String payload) {
                Log.d("BaseFragment", "selectAddress " + payload);
                if (TextUtils.isEmpty(payload)) {
                    return;
                }
                DelayedRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        AddrSelectDialog dialog = new AddrSelectDialog();
                        dialog.setSelectId(Integer.parseInt(payload));
                        // Sends the chosen address back to the page as JSON through
                        // pushSelectedAddress.
                        dialog.setListener(new AddrSelectDialog.OpListener() {
                            @Override
                            public void onSelect(@NonNull AddressListBean bean) {
                                String json = new Gson().toJson(bean);
                                pushSelectedAddress(json);
                            }
                        });
                        dialog.show(getChildFragmentManager());
                    }
                });
            }

            // Null urls are ignored. A url containing "/dialog/invitation" opens the invite sheet
            // only when getAuthorBean returns a bean with a non-empty invite URL, and otherwise
            // nothing happens. Any other url is routed natively with the current user id.
            @Override
            @JavascriptInterface
            public void nativeRoute(String url) {
                System.out.println("url: " + url);
                if (url != null) {
                    if (url.contains("/dialog/invitation")) {
                        if (getAuthorBean() != null && !TextUtils.isEmpty(getAuthorBean().getUserInviteUrl())) {
                            showInviteDialog(getAuthorBean().getUserInviteUrl());
                        }
                    } else {
                        Router.Companion.getInstance().gotoUrl(requireContext(), url, getMUserId());
                    }
                }
            }

            // "1" shows the loading overlay; any other value hides it. For example, "0", "true"
            // and null all hide it.
            @Override
            @JavascriptInterface
            public void nativeLoading(String payload) {
                DelayedRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        viewBinding.flLoading.setVisibility("1".equals(payload) ? View.VISIBLE : View.GONE);
                    }
                });
            }

            // Ignored unless the host activity is a BaseActivity.
            @Override
            @JavascriptInterface
            public void logout() {
                Log.d("BaseFragment", "logout");
                if (getActivity() != null && getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).logout();
                }
            }

            @Override
            @JavascriptInterface
            public void log(String payload) {
                Log.d("BaseFragment", payload);
            }

            // Answers the page's readiness call by pushing the token through setToken on the main
            // thread.
            @Override
            @JavascriptInterface
            public void h5IsReady() {
                Log.d("BaseFragment", "h5IsReady");
                DelayedRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        pushToken();
                    }
                });
            }

            // Login is checked first, so a logged-out user always goes to one-key login, whatever
            // the payload. The known targets are "POINTS" and "AUTH"; any other value asks the
            // user to upgrade the app.
            @Override
            @JavascriptInterface
            public void gotoNativePage(String payload) {
                Log.d("BaseFragment", payload);
                if (!isLog()) {
                    JumpPage.goToOneKeyLog(requireContext());
                    return;
                }
                if ("POINTS".equals(payload)) {
                    DelayedRunner.runOnMain(() -> goToScorePage());
                } else if ("AUTH".equals(payload)) {
                    DelayedRunner.runOnMain(() -> goToCreatorAuthPage());
                } else {
                    ToastUtil.showInfo("请将app升级至最新版本");
                }
            }

            // A null extra, which comes from unparsable JSON, does nothing. contentType 1 picks
            // images and 2 picks videos. Any other value shows the source dialog, with the user's
            // draft count when an author bean exists.
            private void handleCreatePost(CreatePostExtra extra, String payload){
                if (extra != null) {
                    if (extra.getContentType() == 1) {
                        if (getActivity() != null) {
                            shareHelper.chooseImage((AppCompatActivity) getActivity(), payload);
                        }
                    } else if (extra.getContentType() == 2) {
                        if (getActivity() != null) {
                            shareHelper.chooseVideo((AppCompatActivity) getActivity(), payload);
                        }
                    } else {
                        ImageSourceDialog imageSourceDialog = new ImageSourceDialog();
                        if (getAuthorBean() != null) {
                            imageSourceDialog.setDraftCount((int) DraftManager.getInstance().countByUser(getAuthorBean().getId()));
                        }
                        imageSourceDialog.setListener(type -> handleImageSource(payload, type));
                        imageSourceDialog.show(getChildFragmentManager());
                    }
                }
            }

            // The dialog's choice codes differ from contentType: 1 picks video, 2 picks images, 3
            // opens DraftActivity2, and any other value does nothing.
            private void handleImageSource(String payload, int type) {
                if (type == 1) {
                    if (getActivity() != null) {
                        shareHelper.chooseVideo((AppCompatActivity) getActivity(), payload);
                    }
                } else if (type == 2) {
                    if (getActivity() != null) {
                        shareHelper.chooseImage((AppCompatActivity) getActivity(), payload);
                    }
                } else if (type == 3) {
                    startActivity(new Intent(requireContext(), DraftActivity2.class));
                }
            }

            // Parses the payload as CreatePostExtra. On failure both extra and payload become
            // null, so the posted handleCreatePost call does nothing.
            @Override
            @JavascriptInterface
            public void createPost(String payload) {
                System.out.println(payload);
                CreatePostExtra extra;
                try {
                    extra = JsonUtils.fromJson(payload, CreatePostExtra.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    extra = null;
                }
                // Copied into final locals because the lambda below can only capture effectively
                // final values.
                final CreatePostExtra finalExtra = extra;
                final String finalPayload = extra == null ? null : payload;
                DelayedRunner.runOnMain(() -> handleCreatePost(finalExtra, finalPayload));
            }

            // Empty text is ignored; otherwise the text is copied and a success toast is shown.
            @Override
            @JavascriptInterface
            public void copy(String text) {
                Log.d("BaseFragment", "copy: " + text);
                if (!TextUtils.isEmpty(text)) {
                    AppUtils.copyToClipboard(getContext(), text);
                    showSuccessToast("复制成功");
                }
            }

            // Empty payloads are ignored; otherwise the payload is handed unchanged to
            // Utils.callPhone.
            @Override
            @JavascriptInterface
            public void call(String payload) {
                Log.d("BaseFragment", "call: " + payload);
                if (!TextUtils.isEmpty(payload)) {
                    Utils.callPhone(requireContext(), payload);
                }
            }

        }, "android");
        // Only URLs containing "webhost" get device parameters. For example, "/webhost/p" becomes
        // "/webhost/p?deviceId=...&channel=...&hideStatusBar=1&deviceInfo=...", while
        // "/webhost/p?x=1" continues with "&deviceId=". Only deviceInfo is URI-encoded.
        if (url.contains("webhost")) {
            url += url.contains("?") ? "&" : "?";
            url += "deviceId=" + HeaderInterceptor.deviceId;
            url += "&channel=" + HeaderInterceptor.channel;
            url += "&hideStatusBar=" + 1;
            url += "&deviceInfo=" + Uri.encode(HeaderInterceptor.deviceInfo);
        }
        viewBinding.viewWeb.loadUrl(url);
    }


}
