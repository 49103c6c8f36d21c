package com.obrevan.jiazhiquan.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.core.Router;
import com.obrevan.jiazhiquan.eventbus.LoginSuccessEvent;
import com.obrevan.jiazhiquan.eventbus.PermissionChangeEvent;
import app.share.WxShareCallback;
import app.share.WxShareHelper;
import app.core.util.AppUtils;
import app.core.util.DelayedRunner;
import com.app.core.util.OreoOrientationHelper;
import app.core.util.ToastUtil;
import com.obrevan.emoticons.data.EmoticonEntity;
import com.obrevan.emoticons.emoji.EmojiBean;
import com.obrevan.emoticons.listener.EmoticonClickListener;
import com.obrevan.emoticons.widget.EmoticonsEditText;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.http.bean.AuthorBean;
import com.obrevan.jiazhiquan.push.PushMessageBean;
import com.obrevan.jiazhiquan.push.helper.PushHelper;
import com.obrevan.jiazhiquan.ui.login.WebActivity;
import com.obrevan.jiazhiquan.util.ImageLoaderUtils;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.SimpleCommonUtils;
import com.obrevan.jiazhiquan.util.StaticValue;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.bumptech.glide.request.target.CustomTarget;

import io.reactivex.rxjava3.disposables.Disposable;

import net.security.device.api.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    public static final String TAG = "BaseActivity";

    public com.luck.picture.lib.permissions.PermissionResultCallback progressHelper;
    private View emptyView;
    private View emptyViewAlt;
    private View noMoreDataView;
    private View noMoreView;
    public LoadingDialog loadingDialog;
    public Disposable loadingDisposable;

    public T binding;

    private AuthorBean author;
    public static PushMessageBean pendingPushMessage; //打开上次点击的推送消息

    public boolean active;
    private int logState = -1; //1：登录成功状态，0：未登录状态

    /**
     * This static accessor exposes the private WeChat callback, for example to the image-load
     * callback in shareToWeChatFull.
     */
    public static WxShareCallback getWxShareListener(BaseActivity  baseActivity) {
        return baseActivity.wxShareListener;
    }

    /**
     * When the system font scale is not 1, the configuration is reset to defaults, so text always
     * renders at the default scale whatever the user's font size setting.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {//非默认值
            configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;

    }

    private void openMsgPage(PushMessageBean pushMessageBean) {

        JumpPage.goToMsgPage(this, pushMessageBean);
    }

    public abstract T createBinding();

    /**
     * This loads the author lazily from the cache and can still return null when the user is not
     * logged in.
     */
    public AuthorBean getAuthor() {
        if (author == null) {
            loadAuthorFromCache();
        }
        return author;
    }

    /**
     * Delete taps go to the shared delete helper. Big-image taps insert nothing. Other emoji or
     * emoticon text is inserted at the selection start; null or empty content is ignored.
     */
    public EmoticonClickListener createEmoticonClickListener(EmoticonsEditText editText) {
        return new EmoticonClickListener() {

            @Override
            public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
                if (isDelBtn) {
                    SimpleCommonUtils.delClick(editText);
                } else {
                    if (o == null) {
                        return;
                    }

                    if (actionType == StaticValue.EMOTICON_CLICK_BIGIMAGE) {
                        if (o instanceof EmoticonEntity) {

                        }
                    } else {
                        String content = null;
                        if (o instanceof EmojiBean) {
                            content = ((EmojiBean) o).emoji;
                        } else if (o instanceof EmoticonEntity) {
                            content = ((EmoticonEntity) o).getContent();
                        }

                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        int index = editText.getSelectionStart();
                        Editable editable = editText.getText();
                        editable.insert(index, content);
                    }
                }
            }


        };
    }

    /**
     * Start shows the loading dialog, and every end state (cancel, error or result) dismisses it.
     */
    private WxShareCallback wxShareListener = new WxShareCallback() {

        @Override
        public void onCancel(int shareTo) {
            Log.d(TAG, "wx分享取消了" + shareTo);
            dismissLoading();
        }

        @Override
        public void onStart(int shareTo) {
            showLoading();
        }

        @Override
        public void onError(int shareTo, int errCode, String errMsg) {
            Log.d(TAG, "wx分享失败了" + shareTo);
            dismissLoading();
        }

        @Override
        public void onResult(int shareTo) {
            Log.d(TAG, "wx分享成功了" + shareTo);
            dismissLoading();
        }
    };

    /**
     * This follows the same contract as the WeChat callback: onStart shows loading, and every
     * outcome dismisses it.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功的回调

            Log.d(TAG, "分享成功了" + platform);
            dismissLoading();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //分享失败的回调
            Log.d(TAG, "分享失败了" + platform + "  " + t.getMessage());
            dismissLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            //分享取消的回调
            Log.d(TAG, "分享取消了" + platform);
            dismissLoading();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading();
        }
    };

    public View getEmptyView() {
        return getEmptyView(getString(R.string.no_data));
    }

    /**
     * The view is inflated once and cached. emptyTip is applied only on the first call, and later
     * calls return the same view with its first text.
     */
    public View getEmptyView(String emptyTip) {
        if (emptyView == null) {
            emptyView = View.inflate(this, R.layout.view_empty, null);
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(emptyTip);
        }
        return emptyView;
    }

    public View getEmptyViewAlt() {
        return getEmptyViewAlt(getString(R.string.no_data));
    }

    /**
     * This is a second cached instance of the same layout, so two lists can each hold their own
     * empty view. The first tip wins, as above.
     */
    public View getEmptyViewAlt(String emptyTip) {
        if (emptyViewAlt == null) {
            emptyViewAlt = View.inflate(this, R.layout.view_empty, null);
            ((TextView) emptyViewAlt.findViewById(R.id.tv_empty)).setText(emptyTip);
        }
        return emptyViewAlt;
    }

    /**
     * Unlike getAuthor, this never reads the cache. It returns an empty string while author is
     * null.
     */
    public String getAuthorId() {
        if (author != null) {
            return author.getId();
        }
        return "";
    }


    public View getNoMoreDataView() {
        return getNoMoreDataView(getString(R.string.no_more_data));
    }

    /**
     * This is cached the same way: the tip is set only on first inflation.
     */
    public View getNoMoreDataView(String emptyTip) {
        if (noMoreDataView == null) {
            noMoreDataView = View.inflate(this, R.layout.view_no_more_data, null);
            ((TextView) noMoreDataView.findViewById(R.id.tv_empty)).setText(emptyTip);
        }
        return noMoreDataView;
    }

    public View getNoMoreView() {
        return getNoMoreView(getString(R.string.no_more_data));
    }

    public View getNoMoreView(String emptyTip) {
        if (noMoreView == null) {
            noMoreView = View.inflate(this, R.layout.view_no_more_data, null);
            ((TextView) noMoreView.findViewById(R.id.tv_empty)).setText(emptyTip);
        }
        return noMoreView;
    }

    /**
     * Cancels a pending delayed show first, so a dismiss inside the 300 ms window stops the dialog
     * from ever appearing. The state-loss variant lets this run after onSaveInstanceState without
     * throwing.
     */
    public void dismissLoading() {
        if (loadingDisposable != null) {
            loadingDisposable.dispose();
            loadingDisposable = null;
        }

        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }

    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        AppUtils.hideSoftInput(focus);
    }

    public void initView() {

    }

    public boolean isDestroyedOrFinishing() {
        return isDestroyed() || isFinishing();
    }

    public boolean isLoadingDialogShowing() {
        return loadingDialog != null && loadingDialog.isVisible();
    }

    public boolean isLoggedIn() {
        return Utils.isLog();
    }

    /**
     * 退出登录
     */
    public void logout() {
        if (getAuthor() != null) {
            PushHelper.removeAlias(this, getAuthor().getId());
        }
        MMKV.defaultMMKV().remove("token");
        MMKV.defaultMMKV().remove("info");
        MMKV.defaultMMKV().remove("stock_search");
        MMKV.defaultMMKV().remove("posts_search");
        MMKV.defaultMMKV().remove("posts_search_list");
        MMKV.defaultMMKV().remove("circle_search");

        // Logout posts the same event as login. Subscribers clear author and reload it, and
        // because the user is no longer logged in, author stays null.
        EventBus.getDefault().post(new LoginSuccessEvent());

        Router.Companion.getInstance().gotoUrl(this, "app://mine", null);
        finish();
    }


    /**
     * 分享网页
     *
     * @param shareType   分享类型 0 帖子 1圈子
     * @param shareTo     分享平台
     * @param shareId     分享ID 帖子ID 或 圈子ID
     * @param shareTitle
     * @param shareDesc
     */
    public void shareWebPage(int shareType, SHARE_MEDIA shareTo, String shareId, String shareTitle, String shareDesc) {
        shareWebPageWithThumb(shareType, shareTo, shareId, shareTitle, shareDesc, null);
    }

    /**
     * 分享微页面
     *
     * @param shareType
     * @param shareTo
     * @param shareId
     * @param shareTitle
     * @param shareDesc
     * @param thumbUrl
     */
    public void shareWebPageWithThumb(int shareType, SHARE_MEDIA shareTo, String shareId, String shareTitle, String shareDesc, String thumbUrl) {
        shareWebPageWithSource(shareType, shareTo, shareId, shareTitle, shareDesc, thumbUrl, null);
    }

    /**
     * CIRCLE_DETAILS+id或POSTS_DETAILS+id分享链接不为空使用分享链接
     *
     * @param shareType
     * @param shareTo
     * @param shareId
     * @param shareTitle
     * @param shareDesc
     * @param thumbUrl
     * @param shareUrl
     */
    public void shareWebPageWithSource(int shareType, SHARE_MEDIA shareTo, String shareId, String shareTitle, String shareDesc, String thumbUrl, String shareUrl) {
        shareWebPageFull(shareType, shareTo, shareId, shareTitle, shareDesc, thumbUrl, shareUrl, R.mipmap.icon_launch_share);
    }

    /**
     * 网页分享
     *
     * @param shareType
     * @param shareTo
     * @param shareId
     * @param shareTitle
     * @param shareDesc
     * @param thumbUrl
     * @param shareUrl
     */
    public void shareWebPageFull(int shareType, SHARE_MEDIA shareTo, String shareId, String shareTitle, String shareDesc, String thumbUrl, String shareUrl, int defaultThumb) {
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = "价值圈";
        }
        if (TextUtils.isEmpty(shareDesc)) {
            shareDesc = "快来探索价值吧";
        }

        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = shareType == 1 ? StaticValue.CIRCLE_DETAILS + shareId : StaticValue.POSTS_DETAILS + shareId;
        }

        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        UMImage image = null;
        // With no thumbnail URL, a remote default icon is picked by shareType.
        if (TextUtils.isEmpty(thumbUrl)) {
            thumbUrl = shareType == 1 ? "https://cdn.sharehost.example/app/icons/icon_topic.png" :
                          "https://cdn.sharehost.example/common/images/logo.png";
            image = new UMImage(this, thumbUrl);
        } else {
            image = new UMImage(this, thumbUrl);
        }

        web.setThumb(image);  //缩略图
        web.setDescription(shareDesc);//描述
        new ShareAction(this).withMedia(web)
                .setPlatform(shareTo).setCallback(umShareListener).share();
    }

    /**
     * 分享URL
     *
     * @param shareTo
     * @param shareUrl
     * @param shareTitle
     * @param shareDesc
     */
    public void shareUrl(SHARE_MEDIA shareTo, String shareUrl, String shareTitle, String shareDesc) {
        shareWebPageWithSource(0, shareTo, null, shareTitle, shareDesc, null, shareUrl);
    }

    /**
     * 分享URL
     *
     * @param shareTo
     * @param shareUrl
     * @param shareTitle
     * @param shareDesc
     * @param thumbUrl
     */
    public void shareUrlWithThumb(SHARE_MEDIA shareTo, String shareUrl, String shareTitle, String shareDesc, String thumbUrl) {
        shareWebPageWithSource(0, shareTo, null, shareTitle, shareDesc, thumbUrl, shareUrl);
    }

    /**
     * 微信分享网页
     *
     * @param shareType  分享类型 0 帖子 1圈子
     * @param sceneType  分享场景
     * @param shareId
     * @param shareTitle
     * @param shareDesc
     */
    public void shareToWeChat(int shareType, int sceneType, String shareId, String shareTitle, String shareDesc) {
        shareToWeChatWithThumb(shareType, sceneType, shareId, shareTitle, shareDesc, null);
    }

    /**
     * 微页面分享
     *
     * @param shareType
     * @param sceneType
     * @param shareId
     * @param shareTitle
     * @param shareDesc
     * @param thumbUrl
     */
    public void shareToWeChatWithThumb(int shareType, int sceneType, String shareId, String shareTitle, String shareDesc, String thumbUrl) {

        shareToWeChatWithSource(shareType, sceneType, shareId, shareTitle, shareDesc, thumbUrl, null);
    }

    /**
     * 微信页面分享
     *
     * @param shareType
     * @param sceneType
     * @param shareId
     * @param shareTitle
     * @param shareDesc
     * @param thumbUrl
     * @param shareUrl
     */
    public void shareToWeChatWithSource(int shareType, int sceneType, String shareId, String shareTitle, String shareDesc, String thumbUrl, String shareUrl) {
        shareToWeChatFull(shareType, sceneType, shareId, shareTitle, shareDesc, thumbUrl, shareUrl, R.mipmap.icon_launch_share);
    }

    /**
     * 微信网页分享
     *
     * @param scene   分享场景
     * @param shareId 分享ID
     * @param title
     * @param desp
     */
    public void shareToWeChatFull(int shareType, int scene, String shareId, String title, String desp, String thumbUrl, String shareUrl, int defaultThumb) {

        String shareTitle = "";
        String shareDesc = "";

        if (TextUtils.isEmpty(title)) {
            shareTitle = "价值圈";
        } else {
            shareTitle = title.trim();
            if (shareTitle.length() > 50) {
                shareTitle = shareTitle.substring(0, 50);
            }
        }
        if (TextUtils.isEmpty(desp)) {
            shareDesc = "快来探索价值吧";
        } else {
            shareDesc = desp.trim();
            if (shareDesc.length() > 50) {
                shareDesc = shareDesc.substring(0, 50);
            }
        }

        // This link is built only when no explicit share link is given. shareType 1 uses the
        // circle detail prefix, and any other value uses the post detail prefix, followed by
        // shareId.
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = shareType == 1 ? StaticValue.CIRCLE_DETAILS + shareId : StaticValue.POSTS_DETAILS + shareId;
        }

        final WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = shareTitle;
        msg.description = shareDesc;
        // With no thumbnail URL, the bundled defaultThumb resource is used and the share starts at
        // once.
        if (TextUtils.isEmpty(thumbUrl)) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), defaultThumb);
            msg.thumbData = Utils.bmpToByteArray(bitmap, true);

            WxShareHelper.getInstance().share(msg, scene, wxShareListener);
        } else {
            com.bumptech.glide.Glide.with(this).load(thumbUrl).centerCrop().into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    Bitmap bitmap = ImageLoaderUtils.getBitmapFormDrawable(getBaseContext(), resource);
                    Bitmap thumbBmp = ImageLoaderUtils.cropBitmap(bitmap, 150, 150);
                    bitmap.recycle();

                    // When cropping yields null, the default resource is used, so the message
                    // always carries a thumbnail.
                    if (thumbBmp == null) {
                        thumbBmp = BitmapFactory.decodeResource(getResources(), defaultThumb);
                    }

                    msg.thumbData =Utils.bmpToByteArray(thumbBmp, true);

                    WxShareHelper.getInstance().share(msg, scene, getWxShareListener(BaseActivity.this));
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);

                    // A failed load still shares, using the default thumbnail instead of aborting.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), defaultThumb);
                    msg.thumbData = Utils.bmpToByteArray(bitmap, true);

                    WxShareHelper.getInstance().share(msg, scene, getWxShareListener(BaseActivity.this));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }

    /**
     * 微信分享URL
     *
     * @param sceneType 分享场景
     * @param shareUrl
     * @param shareTitle
     * @param shareDesc
     */
    public void shareUrlToWeChat(int sceneType, String shareUrl, String shareTitle, String shareDesc) {
        shareToWeChatWithSource(0, sceneType, null, shareTitle, shareDesc, null, shareUrl);
    }

    /**
     * 微信分享URL
     *
     * @param sceneType
     * @param shareUrl
     * @param shareTitle
     * @param shareDesc
     * @param thumbUrl
     */
    public void shareUrlToWeChatWithThumb(int sceneType, String shareUrl, String shareTitle, String shareDesc, String thumbUrl) {
        shareToWeChatWithSource(0, sceneType, null, shareTitle, shareDesc, thumbUrl, shareUrl);
    }


    /**
     * 更新登帐状态
     */
    public void updateLogState() {
        // 1 means logged in and 0 means logged out. -1 remains until the first update.
        logState = isLoggedIn() ? 1 : 0;
    }

    /**
     * 加载缓存的作者信息
     */
    public void loadAuthorFromCache() {
        if (!isLoggedIn()) {
            return;
        }
        try {
            String infoStr = MMKV.defaultMMKV().decodeString("info");
            if (!TextUtils.isEmpty(infoStr)) {
                Gson gson = new Gson();
                author = gson.fromJson(infoStr, AuthorBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFailMessage(String content) {
        if (!TextUtils.isEmpty(content)) {
            ToastUtil.showFail(content);
        }

    }

    public void showLoading() {
        showLoading(getResources().getString(R.string.loading));
    }

    /**
     * Any earlier pending show is cancelled, so only the latest request within 300 ms takes
     * effect. The dialog is built once and keeps the text of the first call; later calls with
     * other text reuse that dialog unchanged.
     */
    public void showLoading(final String content) {
        if (loadingDisposable != null) {
            loadingDisposable.dispose();
            loadingDisposable = null;
        }

        loadingDisposable = DelayedRunner.runOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                // dismissLoading sets this to null, so a run that slips through after a dismiss
                // shows nothing.
                if (loadingDisposable == null) {
                    return;
                }

                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog();
                    loadingDialog.setContent(content);
                }
                // This shows the dialog only when it is hidden or not yet added, so repeated calls
                // never add it twice.
                if (loadingDialog.isHidden() || !loadingDialog.isAdded()) {
                    loadingDialog.show(getSupportFragmentManager(), "activity_loading");
                }
            }
        }, 300);
    }

    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showSuccess(message);
        }
    }

    /**
     * Share results are forwarded to UMShareAPI for every activity except WebActivity. Release in
     * onDestroy and state saving follow the same exclusion.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this instanceof WebActivity) {
            return;
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This reapplies the default configuration before super sees the change, so a font size change
     * made while the activity runs is also ignored.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        //非默认值
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This must run before super.onCreate. On API 26, when the helper reports that a fix is
        // needed, the orientation request below is skipped by the override of
        // setRequestedOrientation, so the portrait lock does not apply there.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && OreoOrientationHelper.isFixNeeded(this)) {
            boolean result = OreoOrientationHelper.fixOrientation(this);
            LogUtil.i("onCreate fixOrientation when Oreo, result = " + result);
        }
        super.onCreate(savedInstanceState);

        // This register call pairs with the unregister in onDestroy. It works for every subclass
        // because this class declares a @Subscribe method.
        EventBus.getDefault().register(this); //注册到事件主线

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Utils.setStatusBarFullTransparent(this);
        Utils.setAndroidNativeLightStatusBar(this, true);
        getWindow().setNavigationBarColor(Color.WHITE);

        // The binding must exist before setContentView. initView runs last, so subclasses see the
        // binding and the cached author.
        binding = createBinding();
        setContentView(binding.getRoot());

        loadAuthorFromCache();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        System.out.println("===== onDestroy");
        if (!(this instanceof WebActivity)) {
            UMShareAPI.get(this).release();
        }

        EventBus.getDefault().unregister(this); //不要订阅听

    }

    /**
     * author is cleared first so that a stale author never outlives a logout. loadAuthorFromCache
     * returns early when the user is not logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //订阅事件 在主线程
    public void onLogUpdateEvent(final LoginSuccessEvent loginSuccessEvent) {
        Log.d(TAG, "onLogUpdateEvent");

        author = null;
        loadAuthorFromCache();

        // logState starts at -1, so the first event always records the state. After that, it is
        // updated only when the login state differs.
        if (logState == -1 || logState != (isLoggedIn() ? 1 : 0)) {
            updateLogState();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EventBus.getDefault().post(new PermissionChangeEvent(permissions));
    }

    /**
     * The cached author is reloaded on every resume, so a login or logout made in another screen
     * is seen here.
     */
    @Override
    public void onResume() {
        super.onResume();

        active = true;
        loadAuthorFromCache(); //每次还到使用都要加在缓存
        if (pendingPushMessage != null) {
            // The static field is cleared before the delayed open, so only the first activity that
            // resumes handles the push message. The 100 ms delay lets the resume finish first.
            PushMessageBean pushMessageBean = pendingPushMessage;
            pendingPushMessage = null;

            DelayedRunner.runOnMainDelayed(() -> {
                openMsgPage(pushMessageBean);
            }, 100);
        }
    }

    /**
     * active is true between onStart and onStop, and it is also cleared when the state is saved.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        active = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        active = false;
    }

    /**
     * On API 26 with the fix needed, orientation requests are dropped, both from onCreate and from
     * subclasses.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && OreoOrientationHelper.isFixNeeded(this)) {
            LogUtil.i("avoid calling setRequestedOrientation when Oreo.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this instanceof WebActivity) {
            return;
        }
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }
}
