/*
 * Runs the app's launch screen: once its root view is attached and a further 200 ms have passed,
 * it checks the stored privacy consent and shows PrivacyDialog if consent is missing. After
 * consent it initialises the SDKs and turns any URL-scheme data into a PushMessageBean. If
 * MainActivity3 is already open, it passes that message on and finishes. Otherwise it makes sure a
 * guid exists, loads the cached and then the remote AppConfig, and leaves for the main screen
 * once. The four fields carry this state between the delayed start, the dialog callbacks and the
 * network callbacks.
 */
package com.obrevan.jiazhiquan.ui.splash;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import androidx.core.splashscreen.SplashScreen;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.base.BaseApplication;
import com.obrevan.jiazhiquan.bean.LaunchData;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.response.AppConfig;
import com.obrevan.jiazhiquan.push.PushMessageBean;
import com.obrevan.jiazhiquan.ui.main.MainActivity3;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.StaticValue;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.dialog.PrivacyDialog;
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;
import com.tencent.mmkv.MMKV;

import com.obrevan.jiazhiquan.eventbus.AppConfigEvent;
import app.activity.ActivityStack;
import app.core.util.DelayedRunner;
import app.core.util.JsonUtils;
import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;

public class SplashActivity extends FragmentActivity {

    /**
     * Stops a second attach, which schedules the delayed start again, from showing the dialog or
     * initialising the SDKs twice.
     */
    private boolean splashStarted = false;
    /**
     * Cleared on the first navigation. The cached-config path and the network onCompleted callback
     * both call jumpToMainIfReady, so only the first of them navigates.
     */
    private boolean jumpPending = true;
    /**
     * Copy of the stored "is_agree" flag. It is set by the dialog and read back from storage in
     * handleLaunchIntent; navigation needs it to be true.
     */
    private boolean agreed;
    /**
     * Filled only from a VIEW intent's data; stays null for an icon launch.
     */
    private PushMessageBean pushMessage;

    private void checkAgreementAndStart() {
        if (splashStarted) {
            return;
        }
        splashStarted = true;
        // 检查用户是否同意隐私政策
        agreed = MMKV.defaultMMKV().decodeBool("is_agree", false);
        if (agreed) {
            // 用户已同意隐私政策，初始化SDK
            BaseApplication.getInstance().initSdks();
            handleLaunchIntent();
        } else {
            // 首次启动，显示隐私政策弹窗
            showPrivacyDialog();
        }
    }

    private void fetchAppConfig() {
        // 读取本地缓存的配置
        String appConfigJson = MMKV.defaultMMKV().decodeString("note_title_list", null);
        // With a cached config the jump happens at once. The request below still runs, refreshing
        // the cache for the next launch and posting AppConfigEvent.
        if (!TextUtils.isEmpty(appConfigJson)) {
            AppConfig appConfig = JsonUtils.fromJson(appConfigJson, AppConfig.class);
            BaseApplication.appConfig = appConfig;
            jumpToMainIfReady();
        }

        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.getAppConfig().enqueue(this, new RealCallback<AppConfig>(this) {

            @Override
            public void onStart(Call<BaseResult<AppConfig>> call) {

            }

            @Override
            public void onCompleted(Call<BaseResult<AppConfig>> call) {
                // The only way off this screen when nothing was cached; jumpPending makes it a
                // no-op if the cached path already jumped.
                jumpToMainIfReady();
            }

            @Override
            public void onSuccess(AppConfig config) {
                // A null config leaves the current appConfig and the cache untouched.
                if (null != config) {
                    BaseApplication.appConfig = config;
                    MMKV.defaultMMKV().encode("note_title_list", JsonUtils.toJson(config));
                    EventBus.getDefault().post(new AppConfigEvent());
                }
            }

            @Override
            public void onFailed(BaseResult result) {

            }

            @Override
            public void onError(ApiException exception) {

            }
        });
    }

    private void jumpToMainIfReady() {
        if (!jumpPending) {
            return;
        }
        jumpPending = false;
        boolean hasGuide = MMKV.defaultMMKV().decodeBool("has_guide", false);
        System.out.println("hasGuide: " + hasGuide);
        if (agreed) {
            // The push message, if any, travels to the main screen as a JSON string.
            JumpPage.goToMainActivity(this, null != pushMessage ? JsonUtils.toJson(pushMessage) : null);
            finish();
        }
    }

    /**
     * 显示隐私政策弹窗
     */
    private void showPrivacyDialog() {
        PrivacyDialog dialog = new PrivacyDialog();
        dialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
            @Override
            public void onLeft(View view) {
                // 用户拒绝隐私政策，退出应用
                ActivityStack.getInstance().finishAll();
            }

            @Override
            public void onRight(View view) {
                agreed = true;
                // 用户同意隐私政策，初始化SDK并跳转
                MMKV.defaultMMKV().encode("is_agree", true);
                dialog.dismiss();
                BaseApplication.getInstance().initSdks();
                handleLaunchIntent();
            }
        });
        dialog.show(getSupportFragmentManager(), "show privacy");
    }

    /**
     * 处理Intent，可能是URL Scheme或桌面图标
     */
    private void handleLaunchIntent() {
        // Read again from storage because handleLaunchIntent is also called directly from onCreate
        // on a warm start, where no dialog ran.
        agreed = MMKV.defaultMMKV().decodeBool("is_agree", false);
        if (!agreed) {
            return;
        }
        
        // 处理URL Scheme或桌面图标
        Intent intent = getIntent();
        String action = intent.getAction();

        // 处理URL Scheme
        if (Intent.ACTION_VIEW.equals(action)) {
            // 获取Uri
            Uri uri = intent.getData();
            System.out.println("SplashActivity uri: " + uri);
            if (uri != null) {
                try {
                    // The "data" query parameter holds URL-encoded LaunchData JSON. A non-empty
                    // msg field is taken as a whole PushMessageBean; otherwise one is built from
                    // type, id, categoryType, contentType and url.
                    String data = uri.getQueryParameter("data");
                    if (!TextUtils.isEmpty(data)) {
                        data = Uri.decode(data);
                        LaunchData launchData = JsonUtils.fromJson(data, LaunchData.class);
                        System.out.println(launchData);
                        if (!TextUtils.isEmpty(launchData.getMsg())) {
                            pushMessage = JsonUtils.fromJson(launchData.getMsg(), PushMessageBean.class);
                        } else {
                            if (!TextUtils.isEmpty(launchData.getType())) {
                                pushMessage = new PushMessageBean();
                                pushMessage.setType(launchData.getType());
                                PushMessageBean.Content content = new PushMessageBean.Content();
                                pushMessage.setContent(content);

                                if (!TextUtils.isEmpty(launchData.getId())) {
                                    content.setId(launchData.getId());
                                    // For TOPIC the id is also stored as a number, so id "42"
                                    // gives setId("42") and setTopicId(42).
                                    if ("TOPIC".equals(launchData.getType())) {
                                        content.setTopicId(Integer.parseInt(launchData.getId()));
                                    }
                                }
                                if (!TextUtils.isEmpty(launchData.getCategoryType())) {
                                    content.setCategoryType(Integer.parseInt(launchData.getCategoryType()));
                                }
                                if (!TextUtils.isEmpty(launchData.getContentType())) {
                                    content.setType(Integer.parseInt(launchData.getContentType()));
                                }
                                content.setUrl(launchData.getUrl());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        System.out.println("launch msg: " + pushMessage);
        // A running MainActivity3 means no config flow is needed. For a deep link the message is
        // put in the static BaseActivity.pendingPushMessage and the package's launch intent is
        // started; either way this screen finishes.
        if (ActivityStack.getInstance().hasActivity(MainActivity3.class)) {
            if (Intent.ACTION_VIEW.equals(action)) {
                BaseActivity.pendingPushMessage = pushMessage;
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                startActivity(launchIntent);
            }
            finish();
        } else {
            // The guid is 32 random characters, made once and then reused from storage on every
            // cold start.
            String guid = MMKV.defaultMMKV().decodeString("guid");
            if (TextUtils.isEmpty(guid)) {
                guid = Utils.getRandomString(32);
                MMKV.defaultMMKV().encode("guid", guid);
            }
            StaticValue.GUID_VALUE = guid;
            fetchAppConfig();
        }
    }

    @Override
    public void finish() {
        // Every exit from this screen goes through here, so none of them plays a transition.
        super.finish();
        // 直接移除过渡动画
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The splash screen is installed only on a cold start, and before super.onCreate, as the
        // SplashScreen API expects.
        if (!ActivityStack.getInstance().hasActivity(MainActivity3.class)) {
            SplashScreen.installSplashScreen(this);
        }
        super.onCreate(savedInstanceState);

        // Warm start: no layout is set and the intent is routed at once.
        if (ActivityStack.getInstance().hasActivity(MainActivity3.class)) {
            handleLaunchIntent();
            return;
        }

        Utils.setStatusBarFullTransparent(this);
        Utils.setAndroidNativeLightStatusBar(this, true);
        getWindow().setNavigationBarColor(Color.WHITE);
        setContentView(R.layout.activity_splash);

        RelativeLayout rlRoot = findViewById(R.id.rl_root);

        rlRoot.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // checkAgreementAndStart runs after the 200 ms delay; splashStarted keeps any
                // later attach from repeating it.
                DelayedRunner.runOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkAgreementAndStart();
                    }
                }, 200);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
