/*
 * Screen that shows and changes which WeChat, QQ and Weibo accounts are linked to the user. On
 * setup it fetches the server's link flags into bindInfo, and every label refresh reads that
 * shared object. Tapping an unlinked WeChat or QQ row starts that platform's authorization, whose
 * callback sends the result to a bind request. Tapping a linked row asks for confirmation and then
 * sends an unbind request. Each successful request edits the matching flag in bindInfo and redraws
 * the labels instead of fetching again.
 */
package com.obrevan.jiazhiquan.ui.main.my;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.request.QQRequest;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.ThirdBindBean;
import com.obrevan.jiazhiquan.view.dialog.CenterDialog;
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.ui.binding.TripartiteBindingBinding;
import app.core.util.ToastUtil;
import app.share.WxAuthCallback;
import app.share.WxShareHelper;
import com.google.gson.Gson;
import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;
import retrofit2.Call;

import java.util.Map;

/**
 * Registered as the click handler for the back button and the three account rows; onClick has
 * branches only for back, WeChat and QQ.
 */
public class TripartiteBindingActivity extends BaseActivity<TripartiteBindingBinding> implements View.OnClickListener{

    /**
     * Latest link state from the server, where a flag of 1 means linked and 0 means not linked. It
     * is null until loadBindInfo succeeds and stays null if that request fails.
     */
    private ThirdBindBean bindInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public TripartiteBindingBinding createBinding() {
        return TripartiteBindingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.head.layoutBack.setOnClickListener(this);
        binding.head.tvTitle.setText(R.string.account_binding);

        binding.tvWechat.setOnClickListener(this);
        binding.tvQq.setOnClickListener(this);
        binding.tvSina.setOnClickListener(this);

        // Runs after the listeners are set. Until it succeeds, WeChat and QQ taps do nothing
        // because both branches check bindInfo for null.
        loadBindInfo();
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if (id == R.id.layout_back) {
            onBackPressed();

        } else if (id == R.id.tv_wechat) {
            // A wx flag of 0 starts authorization. Any other value is treated as linked and leads
            // to the unbind dialog.
            if (bindInfo != null) {
                if (bindInfo.getWx() == 0) {
                    authorize(SHARE_MEDIA.WEIXIN);
                } else {
                    CenterDialog dialog = new CenterDialog();
                    dialog.setContent("解绑后将无法用微信登录，\n确定解绑？");
                    dialog.setRightDismiss(true);
                    dialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                        @Override
                        public void onRight(View view) {
                            // Type code 0 selects WeChat, matching the mapping noted above unbind.
                            unbind(0);
                        }

                        @Override
                        public void onLeft(View view) {

                        }
                    });
                    dialog.show(getSupportFragmentManager(), "unbind_qq");
                }
            }

        } else if (id == R.id.tv_qq) {
            // Same decision as the WeChat branch, driven by the qq flag.
            if (bindInfo != null) {
                if (bindInfo.getQq() == 0) {
                    authorize(SHARE_MEDIA.QQ);
                } else {
                    CenterDialog dialog = new CenterDialog();
                    dialog.setContent("解绑后将无法用QQ登录，\n确定解绑？");
                    dialog.setRightDismiss(true);
                    dialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                        @Override
                        public void onRight(View view) {
                            // Type code 1 selects QQ.
                            unbind(1);
                        }

                        @Override
                        public void onLeft(View view) {

                        }
                    });
                    dialog.show(getSupportFragmentManager(), "unbind_qq");
                }
            }

        }
    }

    /**
     * With no data, all three rows read not bound. Otherwise a row reads bound only when its flag
     * is exactly 1, so a flag of 0 or any other value shows not bound.
     */
    private void updateBindViews() {
        if (bindInfo == null) {
            binding.tvWechat.setText(getString(R.string.not_bind));
            binding.tvQq.setText(getString(R.string.not_bind));
            binding.tvSina.setText(getString(R.string.not_bind));
            return;
        }
        binding.tvWechat.setText(bindInfo.getWx() == 1 ? getString(R.string.had_bind) : getString(R.string.not_bind));
        binding.tvQq.setText(bindInfo.getQq() == 1 ? getString(R.string.had_bind) : getString(R.string.not_bind));
        binding.tvSina.setText(bindInfo.getWb() == 1 ? getString(R.string.had_bind) : getString(R.string.not_bind));

    }

    // type: 0 = WeChat, 1 = QQ, 2 = Weibo
    private void unbind(int type) {
        // On success only the flag for the given type is cleared, with no refetch. For example,
        // unbind(1) sets qq to 0 and the QQ row switches to not bound. A type outside 0 to 2
        // clears nothing but still triggers a redraw.
        ApiClient.create(ApiService.class).unbindThirdparty(type)
                .enqueue(this, new RealCallback<OperationResponseBean>(this) {

                    @Override
                    public void onSuccess(OperationResponseBean result) {
                        // The unbind dialog is reachable only when bindInfo is non-null, but this
                        // check keeps the callback from touching a missing object.
                        if (bindInfo != null) {
                            if (type == 0) {
                                bindInfo.setWx(0);
                            } else if (type == 1) {
                                bindInfo.setQq(0);
                            } else if (type == 2) {
                                bindInfo.setWb(0);
                            }
                            updateBindViews();
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        // Both failure paths show the same message and leave bindInfo unchanged,
                        // so the row still reads bound.
                        showFailMessage("解绑失败");
                    }

                    @Override
                    public void onFailed(BaseResult result) {
                        showFailMessage("解绑失败");
                    }

                    // Loading is shown in onStart and hidden in onCompleted, which brackets the
                    // request whichever result callback runs.
                    @Override
                    public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                        showLoading();
                    }

                    @Override
                    public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Failures are silently ignored. bindInfo stays null and updateBindViews is not called, so the
     * rows keep their layout text and the WeChat and QQ taps stay inactive.
     */
    private void loadBindInfo() {
        ApiClient.create(ApiService.class).checkThirdPartyBinding()
                .enqueue(this, new RealCallback<ThirdBindBean>(this) {

                    @Override
                    public void onSuccess(ThirdBindBean result) {
                        // The whole object is replaced here. Later bind and unbind callbacks
                        // change flags on this same instance.
                        bindInfo = result;
                        updateBindViews();
                    }

                    @Override
                    public void onError(ApiException exception) {
                    }

                    @Override
                    public void onFailed(BaseResult result) {
                    }

                    @Override
                    public void onStart(Call<BaseResult<ThirdBindBean>> call) {
                        showLoading();
                    }

                    @Override
                    public void onCompleted(Call<BaseResult<ThirdBindBean>> call) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Checks that the platform app is installed first and, if it is missing, shows a
     * platform-specific toast and stops. WeChat uses WxShareHelper with wxAuthCallback, which
     * delivers an auth code. Every other platform goes through UMShareAPI.getPlatformInfo with
     * qqAuthListener, which sends a bind request only for QQ.
     */
    private void authorize(SHARE_MEDIA platform) {
        if (!UMShareAPI.get(this).isInstall(this, platform)) {
            if (platform == SHARE_MEDIA.QQ) {
                ToastUtil.showInfo("未安装QQ");
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                ToastUtil.showInfo("未安装微信");
            } else if (platform == SHARE_MEDIA.SINA) {
                ToastUtil.showInfo("未安装新浪微博");
            }
            return;
        }
        if (platform == SHARE_MEDIA.WEIXIN) {
            WxShareHelper.getInstance().startAuth(wxAuthCallback);
        } else {
            UMShareAPI.get(this).getPlatformInfo(this, platform, qqAuthListener);
        }
    }

    /**
     * Copies the profile map's name, iconurl, gender and uid entries into a QQRequest, sending uid
     * as the code. The request is then serialized with Gson into the JSON string that qqBinding
     * takes. A missing key gives a null field.
     */
    private void bindQq(Map<String, String> data) {
        QQRequest bean = new QQRequest();
        bean.setNickname(data.get("name"));
        bean.setFigureurl(data.get("iconurl"));
        bean.setGender(data.get("gender"));
        bean.setCode(data.get("uid"));
        String json = new Gson().toJson(bean);

        ApiClient.create(ApiService.class).qqBinding(json)
                .enqueue(this, new RealCallback<OperationResponseBean>(this) {

                    @Override
                    public void onSuccess(OperationResponseBean result) {
                        // The flag is set locally rather than refetched. If bindInfo were null,
                        // the redraw below would show every row as not bound.
                        if (bindInfo != null) {
                            bindInfo.setQq(1);
                        }
                        updateBindViews();
                    }

                    @Override
                    public void onError(ApiException exception) {
                        // The QQ row keeps its not bound text when binding fails, since bindInfo
                        // is changed only on success.
                        showFailMessage("绑定QQ失败");
                    }

                    @Override
                    public void onFailed(BaseResult result) {
                        showFailMessage("绑定QQ失败");
                    }

                    @Override
                    public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                        showLoading();
                    }

                    @Override
                    public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Sends the WeChat auth code from wxAuthCallback. On success it sets wx to 1 locally, the same
     * way bindQq sets qq.
     */
    private void bindWx(String code) {
        ApiClient.create(ApiService.class).wxBinding(code)
                .enqueue(this, new RealCallback<OperationResponseBean>(this) {

                    @Override
                    public void onSuccess(OperationResponseBean result) {
                        if (bindInfo != null) {
                            bindInfo.setWx(1);
                        }
                        updateBindViews();
                    }

                    @Override
                    public void onError(ApiException exception) {
                        showFailMessage("绑定微信失败");
                    }

                    @Override
                    public void onFailed(BaseResult result) {
                        showFailMessage("绑定微信失败");
                    }

                    @Override
                    public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                        showLoading();
                    }

                    @Override
                    public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                        dismissLoading();
                    }
                });
    }

    //qq授权监听回调
    public UMAuthListener qqAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The loading shown here is dismissed in every end callback below, whether it
            // completes, fails or is cancelled.
            showLoading();
        }

        // Loading is dismissed before bindQq starts, and bindQq's own request shows it again in
        // its onStart. Only a QQ result leads to a bind request.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.d("BaseActivity", "授权成功");
            dismissLoading();
            if (platform == SHARE_MEDIA.QQ) {
                bindQq(data);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.d("BaseActivity", "授权失败 " + t.getMessage());
            dismissLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.d("BaseActivity", "授权取消");
            dismissLoading();
        }
    };

    //微信回调
    public WxAuthCallback wxAuthCallback = new WxAuthCallback() {
        // Plays the same loading role for the WeChat flow as qqAuthListener does for QQ.
        @Override
        public void onStart() {
            Log.d("BaseActivity", "wx auth start");
            showLoading();
        }

        @Override
        public void onCancel() {
            Log.d("BaseActivity", "wx auth cancel");
            dismissLoading();
        }

        @Override
        public void onError(int code, String message) {
            Log.d("BaseActivity", "wx auth error");
            dismissLoading();
        }

        @Override
        public void onComplete(String code) {
            Log.d("BaseActivity", "wx auth complete");
            dismissLoading();
            bindWx(code);
        }
    };
}
