/*
 * Runs a WeChat or QQ sign-in, chosen by the "type" intent extra, and trades the platform's result
 * for a server token. initView reads the extras and calls startAuth. startAuth requires the
 * privacy agreement to be accepted first, checks that the platform app is installed, then starts
 * WeChat auth through WxShareHelper or QQ auth through UMShareAPI. The auth callbacks feed loginWx
 * or loginWithQq. If the server returns no access token, the user is sent to a binding screen with
 * the encrypted info; otherwise the token goes into MMKV and fetchOwnAccountInfo loads and caches
 * the profile. Declines, cancels and errors in these callbacks finish the activity.
 */
package com.obrevan.jiazhiquan.ui.login;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.AuthorBean;
import com.obrevan.jiazhiquan.http.bean.request.QQRequest;
import com.obrevan.jiazhiquan.http.bean.response.LogResponseBean;
import com.obrevan.jiazhiquan.push.helper.PushHelper;
import com.obrevan.jiazhiquan.util.EnumTools;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.StaticValue;
import com.obrevan.jiazhiquan.view.dialog.XCenterDialog;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.ui.binding.ThirdLoginBinding;
import com.obrevan.jiazhiquan.eventbus.LoginSuccessEvent;
import app.core.util.ToastUtil;
import app.share.WxAuthCallback;
import app.share.WxShareHelper;
import com.google.gson.Gson;
import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;

import java.util.Map;

public class ThirdLoginAlertActivity extends BaseActivity<ThirdLoginBinding> {

    /**
     * Set from the login response only when it has no access token, and forwarded to the binding
     * screen.
     */
    private String encryptInfo;
    /**
     * Gate checked by startAuth; it starts from the "prvChecked" extra and becomes true once the
     * agreement dialog is accepted.
     */
    private boolean privacyChecked = false;
    /**
     * Overwritten in initView before startAuth runs, so this default only matters if that order
     * changes.
     */
    private SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN;

    /**
     * Receives only the QQ flow, because startAuth sends WeChat to WxShareHelper instead.
     */
    public UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            System.out.println("授权成功");
            // A completion for any other platform is ignored and leaves the activity open.
            if (share_media == SHARE_MEDIA.QQ) {
                loginWithQq(map);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            System.out.println("授权失败 " +throwable.getMessage());
            finish();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            System.out.println("授权取消");
            finish();
        }
    };

    /**
     * Copies the UMeng result keys "name", "iconurl", "gender" and "uid" into a QQRequest and
     * posts it as a JSON string; Map.get gives null for any absent key, so that field goes out
     * null.
     */
    private void loginWithQq(Map<String, String> map) {
        QQRequest qqRequest = new QQRequest();
        qqRequest.setNickname(map.get("name"));
        qqRequest.setFigureurl(map.get("iconurl"));
        qqRequest.setGender(map.get("gender"));
        // The QQ uid is what the server receives as the code.
        qqRequest.setCode(map.get("uid"));
        String json = new Gson().toJson(qqRequest);

        ApiClient.create(ApiService.class).qqLogin(json).enqueue(this, new RealCallback<LogResponseBean>(this) {
            @Override
            public void onStart(Call<BaseResult<LogResponseBean>> call) {
            }

            @Override
            public void onCompleted(Call<BaseResult<LogResponseBean>> call) {
            }

            @Override
            public void onSuccess(LogResponseBean logResponseBean) {
                Log.d("BaseActivity", "qqLogin success " + logResponseBean.toString());
                String token = logResponseBean.getAccess_token();
                // A null or empty token means the third-party account still has to be bound; the
                // last argument is 1 here, where loginWx passes 0.
                if (TextUtils.isEmpty(token)) {
                    encryptInfo = logResponseBean.getEncryptInfo();
                    JumpPage.goToLog(ThirdLoginAlertActivity.this, EnumTools.LogType.THIRD_BINDING, encryptInfo, 1);
                    finish();
                } else {
                    // Stored before the profile request; fetchOwnAccountInfo removes it again if
                    // that request fails.
                    MMKV mmkv = MMKV.defaultMMKV();
                    mmkv.encode("token", token);
                    fetchOwnAccountInfo();
                }
            }

            @Override
            public void onFailed(BaseResult result) {
                ToastUtil.showInfo(result.getErrorMessage());
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showInfo(e.msg);
                finish();
            }
        });
    }

    /**
     * Sends the WeChat auth code unchanged. The response is handled like the QQ path, except that
     * it passes 0 to the binding screen.
     */
    private void loginWx(String code) {
        ApiClient.create(ApiService.class).wxLogin(code).enqueue(this, new RealCallback<LogResponseBean>(this) {
            @Override
            public void onStart(Call<BaseResult<LogResponseBean>> call) {
            }

            @Override
            public void onCompleted(Call<BaseResult<LogResponseBean>> call) {
            }

            @Override
            public void onSuccess(LogResponseBean logResponseBean) {
                Log.d("BaseActivity", "qqLogin success " + logResponseBean.toString());
                String token = logResponseBean.getAccess_token();
                if (TextUtils.isEmpty(token)) {
                    encryptInfo = logResponseBean.getEncryptInfo();
                    JumpPage.goToLog(ThirdLoginAlertActivity.this, EnumTools.LogType.THIRD_BINDING, encryptInfo, 0);
                    finish();
                } else {
                    MMKV mmkv = MMKV.defaultMMKV();
                    mmkv.encode("token", token);
                    fetchOwnAccountInfo();
                }
            }

            @Override
            public void onFailed(BaseResult result) {
                ToastUtil.showInfo(result.getErrorMessage());
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showInfo(e.msg);
                finish();
            }
        });
    }

    /**
     * Builds the consent text with two tappable links that open the user agreement and privacy
     * policy pages, then shows it in a two-button dialog whose result goes to onDialogResult.
     */
    private void showAgreementDialog() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("已阅读并同意《用户协议》和《隐私政策》");

        ClickableSpan agreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JumpPage.goToH5(ThirdLoginAlertActivity.this, StaticValue.AGREEMENT, "用户协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Both links drop the default underline and use a fixed dark grey.
                ds.setColor(Color.parseColor("#333333"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JumpPage.goToH5(ThirdLoginAlertActivity.this, StaticValue.PRIVACY_POLICY, "隐私政策");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#333333"));
                ds.setUnderlineText(false);
            }
        };
        // The offsets depend on the literal text, which is 19 characters long. Range 6 to 12
        // covers 《用户协议》 (indices 6 to 11), and length-6 to length (13 to 19) covers 《隐私政策》.
        // Editing the sentence means recomputing both ranges.
        builder.setSpan(agreement, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacy, builder.length() - 6, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        new XCenterDialog()
                .setTitle("用户协议及隐私保护")
                .setContent(builder)
                .setContentTextColor(R.color.font_b2)
                .setLeftBtnTxt("不同意")
                .setRightBtnTxt("同意并登录")
                .setListener(this::onDialogResult)
                .show(getSupportFragmentManager());
    }

    /**
     * Handles the WeChat path started from startAuth. Only a completed auth carries on to the
     * server; error and cancel close the activity.
     */
    public WxAuthCallback wxAuthCallback = new WxAuthCallback() {
        @Override
        public void onStart() {
            System.out.println("wx auth start");
        }

        @Override
        public void onComplete(String code) {
            System.out.println("wx auth complete");
            loginWx(code);
        }

        @Override
        public void onError(int i, String s) {
            System.out.println("wx auth error");
            finish();
        }

        @Override
        public void onCancel() {
            System.out.println("wx auth cancel");
            finish();
        }
    };

    /**
     * Order matters: the consent check comes first, then the install check, and only then is the
     * platform auth started.
     */
    private void startAuth() {
        if (!privacyChecked) {
            // Returns without starting auth; onDialogResult calls back in with privacyChecked set,
            // so the dialog is not shown twice.
            showAgreementDialog();
            return;
        }
        // If the app is missing, the toast names it and the activity closes rather than waiting on
        // an auth that cannot start.
        if (!UMShareAPI.get(this).isInstall(this, shareMedia)) {
            if (shareMedia == SHARE_MEDIA.QQ) {
                ToastUtil.showInfo("未安装QQ");
            } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
                ToastUtil.showInfo("未安装微信");
            }
            finish();
            return;
        }
        if (shareMedia == SHARE_MEDIA.WEIXIN) {
            WxShareHelper.getInstance().login(wxAuthCallback);
        } else {
            UMShareAPI.get(this).getPlatformInfo(this, shareMedia, umAuthListener);
        }
    }

    /**
     * onCompleted finishes the activity on every outcome; a failed profile fetch shows the error
     * and clears the stored token.
     */
    private void fetchOwnAccountInfo() {
        // On success it tags push with the user id, caches the profile as JSON under "info", calls
        // loadAuthorFromCache and posts LoginSuccessEvent so other screens can react.
        ApiClient.create(ApiService.class).getOwnAccountInfo().enqueue(this, new RealCallback<AuthorBean>(this) {
            @Override
            public void onStart(Call<BaseResult<AuthorBean>> call) {

            }

            @Override
            public void onCompleted(Call<BaseResult<AuthorBean>> call) {
                finish();
            }

            @Override
            public void onSuccess(AuthorBean info) {
                PushHelper.setAlias(ThirdLoginAlertActivity.this, info.getId());
                String infoJson = new Gson().toJson(info);
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.encode("info", infoJson);
                loadAuthorFromCache();
                EventBus.getDefault().post(new LoginSuccessEvent());
                ToastUtil.showOnMainThread(ToastUtil.TYPE_SUCCESS, getString(R.string.log_success));
                finish();
            }

            @Override
            public void onError(ApiException e) {
                MMKV.defaultMMKV().remove("token");
                ToastUtil.showInfo(e.msg);
            }

            @Override
            public void onFailed(BaseResult result) {
                MMKV.defaultMMKV().remove("token");
                ToastUtil.showInfo(result.getErrorMessage());
            }
        });
    }

    /**
     * Called with the agreement dialog's choice: accepting resumes the auth, and declining closes
     * the activity.
     */
    private void onDialogResult(boolean continueLogin) {
        if (continueLogin) {
            // Must be set before startAuth, or startAuth would show the dialog again.
            privacyChecked = true;
            startAuth();
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // A dim amount of 0 stops the window from darkening the screen behind it.
        getWindow().setDimAmount(0f);
        // Lets a caller skip the agreement dialog when consent was already given on the previous
        // screen.
        privacyChecked = getIntent().getBooleanExtra("prvChecked", false);
        // 0 selects WeChat; any other value, or no extra at all, selects QQ.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) { //微信授权
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else { //QQ授权
            shareMedia = SHARE_MEDIA.QQ;
        }
        startAuth();
    }

    @Override
    public ThirdLoginBinding createBinding() {
        return ThirdLoginBinding.inflate(getLayoutInflater());
    }
}
