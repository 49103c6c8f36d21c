/*
 * Runs a login screen with four modes: password login, SMS-code login, password reset, and binding
 * a phone number after a QQ or WeChat sign-in. The current mode lives in logType; switchLogType
 * shows that mode's layout and clears its inputs, while text watchers and updateLoginButtonState
 * decide whether the main button is enabled. A click on that button runs validateInput and then
 * submitLogin, which sends the request for the mode, passing back any code the server returned
 * from sendSms. A successful login stores the token in MMKV under "token", then getAccountInfo
 * caches the profile and posts LoginSuccessEvent, and checkRecommendSetting closes the screen. A
 * third-party sign-in that returns no token keeps encryptInfo and moves to THIRD_BINDING instead.
 */
package com.obrevan.jiazhiquan.ui.login;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.obrevan.jiazhiquan.http.bean.response.CheckRecommendSettingResponse;
import com.obrevan.jiazhiquan.http.bean.response.LogResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.ResetPasswordResponseBean;
import com.obrevan.jiazhiquan.push.helper.PushHelper;
import com.obrevan.jiazhiquan.util.AESUtils;
import com.obrevan.jiazhiquan.util.EnumTools;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.StaticValue;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.dialog.ChoiceEnvironmentDialog;
import com.obrevan.jiazhiquan.view.dialog.XCenterDialog;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import androidx.core.content.ContextCompat;

import com.obrevan.emoticons.utils.KeyboardUtils;
import app.ui.binding.LoginBinding;
import com.obrevan.jiazhiquan.eventbus.LoginSuccessEvent;
import app.share.WxAuthCallback;
import app.share.WxShareHelper;
import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import java.util.Map;

/**
 * One activity serves every mode; a single button, tvLogFindPassword, submits whichever mode is
 * showing, and each mode has its own views and its own stored server code, except that SMS login
 * and third-party binding share the same phone and code inputs.
 */
public class LoginActivity extends BaseActivity<LoginBinding> implements View.OnClickListener {

    private static final String TAG = "LoginActivity";
    // 当前登录方式
    private EnumTools.LogType logType;
    // 上一个登录方式
    private EnumTools.LogType previousLogType;
    // 是否显示本机号码一键登录入口
    private boolean showOneKeyLogin;
    /**
     * Gates the password, SMS and third-party paths. It starts false, is flipped by the checkbox
     * in onClick, is set true by the agreement dialog's agree button, and is preset true by
     * initView when the screen opens in binding mode.
     */
    private boolean agreementChecked = false;
    /**
     * At most one countdown runs at a time: startCountDown cancels the old one before making a new
     * one, and switchLogType and onDestroy cancel it too.
     */
    private CountDownTimer countDownTimer;

    // 验证码
    private String verificationCode;
    // 忘记密码verificationCode
    private String forgetPasswordCode;

    //三方登录绑定手机时需要携带的信息
    private String encryptInfo;
    //三方登录绑定手机 获取验证码返回的参数
    private String thirdBindingCode;


    //当前三方登录平台
    private SHARE_MEDIA shareMedia;


    /**
     * QQ和微信登录，绑定手机
     *
     * @param activity
     */
    private void bindMobileAfterLoginSuccess(LoginActivity activity) {
        // Going through switchLogType copies the current mode into previousLogType, so back from
        // the binding form returns to the mode the user signed in from.
        switchLogType(EnumTools.LogType.THIRD_BINDING);
    }

    /**
     * 验证输入内容
     */
    private boolean validateInput() {
        //手机号作为公共参数，验证码和密码登录时都可以拿到值
        String phoneNumber;

        //对当前是密码登录还是验证码登录进行切换
        if (logType == EnumTools.LogType.ACCOUNT_PASSWORD) {
            //密文登录时，输入手机号验证逻辑
            //手机密码
            String phone = binding.etPhoneAccount.getText().toString().trim();
            //先判空
            if (TextUtils.isEmpty(phone)) {
                // Each failed check shows one message and returns false, so the user sees only the
                // first problem; onClick then skips submitLogin.
                showFailMessage("请输入手机号");
                return false;
            }
            // Password mode only checks for exactly 11 characters and does not call
            // Utils.isMobilPhone as the other modes do, so any 11-character entry gets past this
            // check.
            boolean phoneMatches = phone.length() == 11;

            //密码密码
            String phonePwd = binding.etPhoneAccountPassword.getText().toString().trim();

            //密码登录的情况
            if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    && phone.equals("18888888888") && !TextUtils.isEmpty(phonePwd) && phonePwd.equals("888888")) {
                // Reached only in a debuggable build when one fixed phone and password pair is
                // typed. The environment chooser opens and returning false stops any login
                // request. This runs before the format checks, so that pair never reaches them.
                showEnvironmentDialog();
                return false;
            }
            //手机号验证失败
            if (!phoneMatches) {
                // Empty input was already caught above, so this message covers only input that is
                // present but not 11 characters long.
                showFailMessage(getString(R.string.incorrect_mobile_number_format));
                return false;
            }
            //密码不能为空
            if (TextUtils.isEmpty(phonePwd)) {
                showFailMessage("密码不能为空");
                return false;
            }
            //字符长度不能少于6位
            if (phonePwd.length() < 6) {
                // Six characters is the minimum and there is no maximum, matching the ">= 6" rule
                // in updateLoginButtonState.
                showFailMessage("密码不能少于6位");
                return false;
            }
            //是否勾选了协议
            if (!agreementChecked) {
                // Argument 3 tells the dialog to press the main button again after the user
                // agrees, so the login resumes without a second tap.
                showAgreementDialog(3);
                return false;
            }
        } else if (logType == EnumTools.LogType.VERIFICATION_CODE) {
            //验证码登录时，验证逻辑
            phoneNumber = binding.etPhoneNumber.getText().toString().trim();
            //先判空
            if (TextUtils.isEmpty(phoneNumber)) {
                showFailMessage("请输入手机号");
                return false;
            }
            // Unlike password mode, SMS login uses the shared Utils.isMobilPhone check, the same
            // one used by the send-code button.
            boolean phoneMatches = Utils.isMobilPhone(phoneNumber);
            //手机号验证失败
            if (!phoneMatches) {
                showFailMessage(getString(R.string.incorrect_mobile_number_format));
                return false;
            }
            //验证码为空时，不能登录
            if (TextUtils.isEmpty(verificationCode)) {
                // verificationCode holds the value from a successful sendSms in this mode; until a
                // code request succeeds it is null and login is refused.
                showFailMessage("请先获取验证码");
                return false;
            }
            //取出验证码输入框的值
            String phoneCode = binding.etVerificationCode.getText().toString().trim();
            //验证码为空时，不能登录
            if (TextUtils.isEmpty(phoneCode)) {
                showFailMessage("验证码不能为空");
                return false;
            }
            //字符长度不能少于6位
            if (phoneCode.length() < 6) {
                // Codes of six characters or more pass here, while the button only turns on at
                // exactly six, so in practice six is what gets submitted.
                showFailMessage("验证码不能少于6位");
                return false;
            }
            //是否勾选了协议 - 协议勾选 - 记录状态
            if (!agreementChecked) {
                // The agreement is checked last, so the dialog appears only once every field is
                // valid, and agreeing goes straight to the request.
                showAgreementDialog(3);
                return false;
            }
        } else if (logType == EnumTools.LogType.FORGET_PASSWORD) {
            //忘记密码_手机号
            phoneNumber = binding.etPhoneAccountForget.getText().toString().trim();
            //1.0 先判空是否为空
            if (TextUtils.isEmpty(phoneNumber)) {
                // The reset form has its own phone, code and password inputs, and none of its
                // checks look at the agreement flag.
                showFailMessage("请输入手机号");
                return false;
            }
            boolean phoneMatches = Utils.isMobilPhone(phoneNumber);
            //2.0 手机号验证失败
            if (!phoneMatches) {
                showFailMessage(getString(R.string.incorrect_mobile_number_format));
                return false;
            }
            //3.0 验证码为空时，不能重置密码
            if (TextUtils.isEmpty(forgetPasswordCode)) {
                // forgetPasswordCode is filled only by a sendSms that succeeds while this mode is
                // showing, meaning after the forget-password send button.
                showFailMessage("请先获取验证码");
                return false;
            }
            //取出验证码输入框的值
            String forgetPasswordCodes = binding.etVerificationCodeForget.getText().toString().trim();
            //4.0 判断验证码是否为空
            if (TextUtils.isEmpty(forgetPasswordCodes)) {
                showFailMessage("验证码不能为空");
                return false;
            }
            //5.0  判断验证码的长度
            if (forgetPasswordCodes.length() < 6) {
                showFailMessage("验证码不能少于6位");
                return false;
            }

            //取出新密码的值
            String newPassword = binding.etNewPassword.getText().toString().trim();
            String newPasswordConfirm = binding.etNewPasswordConfirm.getText().toString().trim();
            //6.0 判断第一次密码值和第二次密码值是否为空 - 同时验证两次输入密码是否一致
            boolean isNotEmpty = !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(newPasswordConfirm) && newPassword.length() >= 6 && newPasswordConfirm.length() >= 6;
            // Both passwords must be at least six characters and equal; a pair such as
            // "12345"/"12345" also fails and gets the same mismatch message below.
            boolean isSame = newPassword.equals(newPasswordConfirm);
            boolean isSamePassword = isNotEmpty && isSame;

            //6.0 两次输入密码是否一致
            if (!isSamePassword) {
                // A single message covers short, empty and unequal passwords, because the three
                // conditions were folded into isSamePassword.
                showFailMessage("两次输入的密码不一致");
                return false;
            }
        } else if (logType == EnumTools.LogType.THIRD_BINDING) {
            //三方登录绑定手机验证(走的是验证码登录的逻辑)
            phoneNumber = binding.etPhoneNumber.getText().toString().trim();
            //先判空
            if (TextUtils.isEmpty(phoneNumber)) {
                // Binding reuses the SMS-login phone and code inputs, but checks its own stored
                // server code, thirdBindingCode.
                showFailMessage("请输入手机号");
                return false;
            }
            boolean phoneMatches = Utils.isMobilPhone(phoneNumber);
            //手机号验证失败
            if (!phoneMatches) {
                showFailMessage(getString(R.string.incorrect_mobile_number_format));
                return false;
            }
            //验证码为空时，不能登录
            if (TextUtils.isEmpty(thirdBindingCode)) {
                // thirdBindingCode is set when sendSms succeeds while logType is THIRD_BINDING;
                // the send button for this form is the same tvSend used by SMS login.
                showFailMessage("请先获取验证码");
                return false;
            }
            //取出验证码输入框的值
            String phoneCode = binding.etVerificationCode.getText().toString().trim();
            //验证码为空时，不能登录
            if (TextUtils.isEmpty(phoneCode)) {
                showFailMessage("验证码不能为空");
                return false;
            }
            //字符长度不能少于6位
            if (phoneCode.length() < 6) {
                // No agreement check follows: binding is reached either after
                // startThirdPartyLogin, which requires the flag, or through initView, which
                // presets it.
                showFailMessage("验证码不能少于6位");
                return false;
            }
        }
        // Any logType matched by none of the branches passes unchecked.
        return true;
    }

    /**
     * 更新登录按钮状态
     */
    private void updateLoginButtonState() {
        // Recomputes whether the main button is enabled from the inputs of the current mode and
        // repaints its background to match. The text watchers call this only when their own field
        // already looks valid, so this method makes the final decision across all fields of the
        // mode.
        boolean isEnabled;
        if (logType == EnumTools.LogType.ACCOUNT_PASSWORD) {
            String phone = binding.etPhoneAccount.getText().toString().trim();
            // Password mode enables on an 11-character phone and a password of at least six
            // characters; the agreement flag is not part of the condition.
            boolean phoneMatches = phone.length() == 11;

            String password = binding.etPhoneAccountPassword.getText().toString().trim();

            isEnabled = phoneMatches &&
                    !TextUtils.isEmpty(password) &&
                    password.length() >= 6;
            System.out.println(phone);
            System.out.println(phoneMatches + ", " + agreementChecked);
            binding.tvLogFindPassword.setBackground(ContextCompat.getDrawable(this, isEnabled ? R.drawable.shape_btn_available_bg : R.drawable.shape_btn_unavailable_bg));

            binding.tvLogFindPassword.setEnabled(isEnabled);
        } else if (logType == EnumTools.LogType.VERIFICATION_CODE) {
            boolean phoneMatches = Utils.isMobilPhone(binding.etPhoneNumber.getText().toString().trim());

            String code = binding.etVerificationCode.getText().toString().trim();

            // SMS login enables only after a code has been requested, the phone format passes, and
            // the typed code is exactly six characters; e.g. a 7-character code keeps the button
            // off even though validateInput would accept it.
            isEnabled = !TextUtils.isEmpty(verificationCode) &&
                    phoneMatches &&
                    !TextUtils.isEmpty(code) &&
                    code.length() == 6;

            binding.tvLogFindPassword.setBackground(ContextCompat.getDrawable(this, isEnabled ? R.drawable.shape_btn_available_bg : R.drawable.shape_btn_unavailable_bg));

            binding.tvLogFindPassword.setEnabled(isEnabled);
        } else if (logType == EnumTools.LogType.FORGET_PASSWORD) {
            //1.0 - 忘记密码下，获取验证码时，判断手机号
            boolean phoneMatches = Utils.isMobilPhone(binding.etPhoneAccountForget.getText().toString().trim());

            //取出验证码输入框的值
            String phoneCode = binding.etVerificationCodeForget.getText().toString().trim();

            //取出新密码输入框和新密码确认输入框的值
            String newPassword = binding.etNewPassword.getText().toString().trim();
            String newPasswordConfirm = binding.etNewPasswordConfirm.getText().toString().trim();
            //2.0 判断第一次密码值和第二次密码值是否为空 - 同时验证两次输入密码是否一致
            boolean isNotEmpty = !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(newPasswordConfirm) && newPassword.length() >= 6 && newPasswordConfirm.length() >= 6;
            boolean isSameConfirm = newPassword.equals(newPasswordConfirm);
            // Same password rule as validateInput: both at least six characters and equal.
            boolean isSamePassword = isNotEmpty && isSameConfirm;

            //3.0 综合判断条件 - 验证码是否存在(即是否已获取),手机号是否符合规范，验证码是否为6位，两次输入密码是否一致
            isEnabled = !TextUtils.isEmpty(forgetPasswordCode) &&
                    phoneMatches &&
                    !TextUtils.isEmpty(phoneCode) &&
                    phoneCode.length() == 6 &&
                    isSamePassword;

            //4.0 - 控制按钮的状态
            binding.tvLogFindPassword.setBackground(ContextCompat.getDrawable(this, isEnabled ? R.drawable.shape_btn_available_bg : R.drawable.shape_btn_unavailable_bg));

            binding.tvLogFindPassword.setEnabled(isEnabled);
        } else if (logType == EnumTools.LogType.THIRD_BINDING) {
            boolean phoneMatches = Utils.isMobilPhone(binding.etPhoneNumber.getText().toString().trim());

            String code = binding.etVerificationCode.getText().toString().trim();

            // Binding uses the same rule as SMS login, but with thirdBindingCode as the proof that
            // a code was requested.
            isEnabled = !TextUtils.isEmpty(thirdBindingCode) &&
                    phoneMatches &&
                    !TextUtils.isEmpty(code) &&
                    code.length() == 6;

            binding.tvLogFindPassword.setBackground(ContextCompat.getDrawable(this, isEnabled ? R.drawable.shape_btn_available_bg : R.drawable.shape_btn_unavailable_bg));

            binding.tvLogFindPassword.setEnabled(isEnabled);
        }
    }

    /**
     * Shows the layout for the given mode, resets the main button to disabled, and clears the
     * inputs that mode uses. Stored server codes are not cleared, so after switching back a
     * previously requested code still counts toward enabling the button.
     */
    private void switchLogType(EnumTools.LogType logType) {
        // The old value must be read before the field is overwritten. When initView calls this
        // with the field already set, previousLogType ends up equal to the new mode.
        previousLogType = this.logType;
        this.logType = logType;

        // Each branch starts the button off; the text watchers and updateLoginButtonState turn it
        // back on as the user types.
        if (logType == EnumTools.LogType.ACCOUNT_PASSWORD) {
            binding.tvLogFindPassword.setText(getString(R.string.log_in_now));
            binding.tvLogFindPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_btn_unavailable_bg));
            binding.tvLogFindPassword.setEnabled(false);
            binding.ivLogo.setVisibility(View.VISIBLE);
            binding.tvWelcome.setVisibility(View.VISIBLE);
            binding.tvWelcome.setText(getString(R.string.log_welcome));
            binding.layoutAccountPassword.setVisibility(View.VISIBLE);
            binding.layoutVerificationCode.setVisibility(View.GONE);
            binding.layoutForgetPassword.setVisibility(View.GONE);
            binding.layoutOtherPhone.setVisibility(View.VISIBLE);
            binding.tvLeft.setText(R.string.local_login);
            // The one-key entry and its spacer follow the "log_show_one_key" intent extra, which
            // defaults to true.
            binding.tvLeft.setVisibility(showOneKeyLogin ? View.VISIBLE : View.GONE);
            binding.viewSpace.setVisibility(showOneKeyLogin ? View.VISIBLE : View.GONE);
            binding.tvRightChange.setText(R.string.other_phone_log);
            binding.layoutThird.setVisibility(View.VISIBLE);
            // Clearing these inputs fires their watchers once listeners are attached, which keeps
            // the button disabled and hides the clear icons.
            binding.etPhoneAccount.setText("");
            binding.etPhoneAccountPassword.setText("");

        } else if (logType == EnumTools.LogType.VERIFICATION_CODE) {
            binding.tvLogFindPassword.setText(getString(R.string.log_in_now));
            binding.tvLogFindPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_btn_unavailable_bg));
            binding.tvLogFindPassword.setEnabled(false);
            binding.ivLogo.setVisibility(View.VISIBLE);
            binding.tvWelcome.setVisibility(View.VISIBLE);
            binding.tvWelcome.setText(getString(R.string.log_welcome));
            binding.layoutAccountPassword.setVisibility(View.GONE);
            binding.layoutVerificationCode.setVisibility(View.VISIBLE);
            binding.layoutForgetPassword.setVisibility(View.GONE);
            binding.layoutOtherPhone.setVisibility(View.VISIBLE);
            binding.tvLeft.setText(R.string.local_login);
            binding.tvLeft.setVisibility(showOneKeyLogin ? View.VISIBLE : View.GONE);
            binding.viewSpace.setVisibility(showOneKeyLogin ? View.VISIBLE : View.GONE);
            binding.tvRightChange.setText(R.string.account_password);
            binding.layoutThird.setVisibility(View.VISIBLE);
            binding.etPhoneNumber.setText("");
            binding.etVerificationCode.setText("");
            // The send label is reset here because cancelling the timer at the end of this method
            // does not call onFinish, which would otherwise restore it.
            binding.tvSend.setText(R.string.send_verification_code);
            binding.tvSend.setTextColor(ContextCompat.getColor(this, R.color.bottom_bar_color_select));
        } else if (logType == EnumTools.LogType.FORGET_PASSWORD) {
            // The reset form hides the alternative-login row and the third-party icons, so only
            // back leaves this mode.
            binding.tvLogFindPassword.setText(getString(R.string.find_password));
            binding.tvLogFindPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_btn_unavailable_bg));
            binding.tvLogFindPassword.setEnabled(false);
            binding.ivLogo.setVisibility(View.VISIBLE);
            binding.tvWelcome.setVisibility(View.VISIBLE);
            binding.tvWelcome.setText(getString(R.string.log_welcome));
            binding.layoutAccountPassword.setVisibility(View.GONE);
            binding.layoutVerificationCode.setVisibility(View.GONE);
            binding.layoutForgetPassword.setVisibility(View.VISIBLE);
            binding.layoutOtherPhone.setVisibility(View.GONE);
            binding.layoutThird.setVisibility(View.GONE);
            binding.etPhoneAccountForget.setText("");
            binding.etVerificationCodeForget.setText("");
            binding.etNewPassword.setText("");
            binding.etNewPasswordConfirm.setText("");
            binding.tvSendForget.setText(R.string.send_verification_code);
            binding.tvSendForget.setTextColor(ContextCompat.getColor(this, R.color.bottom_bar_color_select));
        } else if (logType == EnumTools.LogType.THIRD_BINDING) {
            //三方登录切换为绑定手机
            binding.tvLogFindPassword.setText(getString(R.string.log_bind_phone));
            // Binding shows the SMS-login layout with a different button label and welcome text; a
            // code sent from here is stored in thirdBindingCode because sendSms reads logType.
            binding.tvLogFindPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_btn_unavailable_bg));
            binding.tvLogFindPassword.setEnabled(false);
            binding.ivLogo.setVisibility(View.VISIBLE);
            binding.tvWelcome.setVisibility(View.VISIBLE);
            binding.tvWelcome.setText(getString(R.string.log_welcome_bind_phone));
            binding.layoutAccountPassword.setVisibility(View.GONE);
            binding.layoutVerificationCode.setVisibility(View.VISIBLE);
            binding.layoutForgetPassword.setVisibility(View.GONE);
            binding.layoutOtherPhone.setVisibility(View.GONE);
            binding.layoutThird.setVisibility(View.GONE);
            binding.etPhoneNumber.setText("");
            binding.etVerificationCode.setText("");
            binding.tvSend.setText(R.string.send_verification_code);
            binding.tvSend.setTextColor(ContextCompat.getColor(this, R.color.bottom_bar_color_select));
        }
        // Stops any running countdown so it no longer writes "send again" into the labels of a
        // form that is now showing fresh inputs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    //开启验证码倒计时
    private void startCountDown() {
        // Cancelling first prevents two timers from writing to the same label when a code is
        // requested again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for 60 seconds with a tick every second, then restores the send label.
        countDownTimer = new CountDownTimer(60_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label is chosen from logType at the time of each tick; SMS login and binding
                // share tvSend, and the reset form uses tvSendForget.
                if (logType == EnumTools.LogType.VERIFICATION_CODE || logType == EnumTools.LogType.THIRD_BINDING) {
                    binding.tvSend.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.FFC6C6C6));
                    // Integer division turns milliseconds into whole seconds, e.g. 59,400 ms left
                    // shows 59; the int cast cannot overflow because the value never exceeds
                    // 60,000.
                    binding.tvSend.setText(getString(R.string.send_verification_code_again, ((int) millisUntilFinished) / 1000));
                } else {
                    binding.tvSendForget.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.FFC6C6C6));
                    binding.tvSendForget.setText(getString(R.string.send_verification_code_again, ((int) millisUntilFinished) / 1000));
                }
            }

            @Override
            public void onFinish() {
                // Restores the normal text and color once the 60 seconds pass without a mode
                // switch.
                if (logType == EnumTools.LogType.VERIFICATION_CODE || logType == EnumTools.LogType.THIRD_BINDING) {
                    binding.tvSend.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.bottom_bar_color_select));
                    binding.tvSend.setText(getString(R.string.send_verification_code));
                } else {
                    binding.tvSendForget.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.bottom_bar_color_select));
                    binding.tvSendForget.setText(getString(R.string.send_verification_code));
                }
            }
        }.start();
    }

    /**
     * 提交表单 - 点击立即登录按钮
     */
    private void submitLogin() {
        // Chooses the request for the current mode; it runs only after validateInput has passed in
        // onClick.
        if (logType == EnumTools.LogType.ACCOUNT_PASSWORD) {
            //走密码登录接口
            loginWithPassword();
        } else if (logType == EnumTools.LogType.VERIFICATION_CODE) {
            //走验证码登录接口
            loginWithCode();
        } else if (logType == EnumTools.LogType.FORGET_PASSWORD) {
            //走忘记密码 - 重置密码接口
            resetPassword();
        } else if (logType == EnumTools.LogType.THIRD_BINDING) {
            //走三方登录，绑定手机的接口
            if (shareMedia == SHARE_MEDIA.QQ) {
                // The binding request depends on which platform the user signed in with:
                // startThirdPartyLogin records it, or initView reads it from the "thirdType"
                // extra.
                loginWithQQCode();
            } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
                loginWithWxCode();
            }
        }
    }

    /**
     * qq登录回调 拿到信息走QQ-登录接口
     */
    private void loginWithQQ(Map<String, String> map) {
        // Copies the SDK's user fields, read by the keys "name", "iconurl", "gender" and "uid",
        // into a QQRequest; a missing key leaves that field null. The request is sent as one JSON
        // string built with Gson.
        QQRequest qqRequest = new QQRequest();
        qqRequest.setNickname(map.get("name"));
        qqRequest.setFigureurl(map.get("iconurl"));
        qqRequest.setGender(map.get("gender"));
        // The platform's "uid" value is sent as the request's code field.
        qqRequest.setCode(map.get("uid"));
        String request = new Gson().toJson(qqRequest);
        //请求网络拿到access_token

        ApiService apiService = ApiClient.create(ApiService.class);
        // Every request in this class uses the same RealCallback shape: onStart shows a spinner,
        // onCompleted hides it, and onError and onFailed show the server's message.
        apiService.qqLogin(request).enqueue(this, new RealCallback<LogResponseBean>(LoginActivity.this) {
            @Override
            public void onStart(Call<BaseResult<LogResponseBean>> call) {
                showLoading(getString(R.string.is_logging));
            }

            @Override
            public void onSuccess(LogResponseBean data) {
                Log.d(TAG, "qqLogin success " + data.toString());
                String token = data.getAccess_token();
                Log.d(TAG, "token received: " + !TextUtils.isEmpty(token));
                // An empty token means the platform account has no linked phone yet: encryptInfo
                // from the server is kept and later sent with the binding request, and the screen
                // switches to the binding form.
                if (TextUtils.isEmpty(token)) {
                    //跳转绑定手机界面
                    encryptInfo = data.getEncryptInfo();
                    bindMobileAfterLoginSuccess(LoginActivity.this);
                    return;
                }
                //token保存到本地
                MMKV.defaultMMKV().encode("token", token);
                // With the token saved first, the account request runs next and completes the
                // login.
                getAccountInfo();
            }

            @Override
            public void onCompleted(Call<BaseResult<LogResponseBean>> call) {
                dismissLoading();
            }

            @Override
            public void onError(ApiException e) {
                showFailMessage(e.msg);
            }

            @Override
            public void onFailed(BaseResult baseResponse) {
                showFailMessage(baseResponse.getErrorMessage());
            }
        });
    }

    /**
     * Receives the authorization code from the WeChat callback and handles the reply exactly like
     * loginWithQQ, including the switch to binding when no token is returned.
     */
    private void loginWithWx(String code) {
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.wxLogin(code).enqueue(this, new RealCallback<LogResponseBean>(LoginActivity.this) {
            @Override
            public void onStart(Call<BaseResult<LogResponseBean>> call) {
                showLoading(getString(R.string.is_logging));
            }

            @Override
            public void onSuccess(LogResponseBean data) {
                Log.d(TAG, "qqLogin success " + data.toString());
                String token = data.getAccess_token();
                Log.d(TAG, "token received: " + !TextUtils.isEmpty(token));
                if (TextUtils.isEmpty(token)) {
                    //跳转绑定手机界面
                    encryptInfo = data.getEncryptInfo();
                    bindMobileAfterLoginSuccess(LoginActivity.this);
                    return;
                }
                //token保存到本地
                MMKV.defaultMMKV().encode("token", token);
                getAccountInfo();
            }

            @Override
            public void onCompleted(Call<BaseResult<LogResponseBean>> call) {
                dismissLoading();
            }

            @Override
            public void onError(ApiException e) {
                showFailMessage(e.msg);
            }

            @Override
            public void onFailed(BaseResult baseResponse) {
                showFailMessage(baseResponse.getErrorMessage());
            }
        });
    }

    /**
     * Receives the platform SDK's authorization results. Only a QQ success leads to a login
     * request; WeChat goes through wxAuthListener instead, and error and cancel only hide the
     * spinner without a message.
     */
    public UMAuthListener umAuthListener = new UMAuthListener() {
        /**
         * 授权开始的回调
         *
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading();
        }

        /**
         * 授权成功的回调
         *
         * @param platform 平台名称
         * @param action   行为序号
         * @param data     用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The whole user data map returned by the SDK is written to the log.
            Log.d(TAG, "授权成功 " + data.toString());
            dismissLoading();
            // Only QQ is handled, because startThirdPartyLogin sends WeChat to WxShareHelper
            // rather than to this listener.
            if (platform == SHARE_MEDIA.QQ) {
                //QQ登录
                onQQAuthComplete(LoginActivity.this, data);
            }
        }

        /**
         * 授权失败的回调
         *
         * @param platform 平台名称
         * @param action   行为序号
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.d(TAG, "授权失败 " + t.getMessage());
            dismissLoading();
        }

        /**
         * 授权取消的回调
         *
         * @param platform 平台名称
         * @param action   行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.d(TAG, "授权取消");
            dismissLoading();
        }
    };

    /**
     * 三方授权
     *
     * @param shareMedia
     */
    private void startThirdPartyLogin(SHARE_MEDIA shareMedia) {
        // Without the agreement, the dialog opens with 1 for QQ and 2 otherwise; agreeing calls
        // this method again with the same platform.
        if (!agreementChecked) {
            showAgreementDialog(shareMedia == SHARE_MEDIA.QQ ? 1 : 2);
            return;
        }
        // When the app for the platform is not installed, a message is shown and no authorization
        // starts.
        if (!UMShareAPI.get(LoginActivity.this).isInstall(LoginActivity.this, shareMedia)) {
            if (shareMedia == SHARE_MEDIA.QQ) {
                showFailMessage("未安装QQ");
            } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
                showFailMessage("未安装微信");
            }
            return;
        }
        // Recorded before authorization so that submitLogin later picks the matching binding
        // request if no token comes back.
        this.shareMedia = shareMedia;
        // WeChat authorization goes through WxShareHelper and wxAuthListener; every other platform
        // goes through the SDK with umAuthListener.
        if (shareMedia == SHARE_MEDIA.WEIXIN) {
            //微信登录
            WxShareHelper.getInstance().login(wxAuthListener);
        } else {
            UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, shareMedia, umAuthListener);
        }
    }

    /**
     * Binds a phone to the QQ account: sends the phone, the typed code, the server's
     * thirdBindingCode, the encryptInfo kept from loginWithQQ or the intent, and an AES Base64
     * form of the phone.
     */
    private void loginWithQQCode() {
        String phoneNumber = binding.etPhoneNumber.getText().toString().trim();
        String code = binding.etVerificationCode.getText().toString().trim();
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.codeThirdQQLogin(
                phoneNumber,
                code,
                thirdBindingCode,
                encryptInfo,
                AESUtils.encryptToBase64String(phoneNumber)
        ).enqueue(this, new RealCallback<LogResponseBean>(LoginActivity.this) {
            @Override
            public void onStart(Call<BaseResult<LogResponseBean>> call) {
                showLoading(getString(R.string.is_logging));
            }

            @Override
            public void onSuccess(LogResponseBean data) {
                Log.d(TAG, "codeQQLog onSuccess " + data.toString());
                // Unlike the sign-in callbacks, this one has no empty-token branch; whatever token
                // comes back is stored and the account request follows.
                String token = data.getAccess_token();
                Log.d(TAG, "token received: " + !TextUtils.isEmpty(token));
                //token保存到本地
                MMKV.defaultMMKV().encode("token", token);
                getAccountInfo();
            }

            @Override
            public void onCompleted(Call<BaseResult<LogResponseBean>> call) {
                dismissLoading();
            }

            @Override
            public void onError(ApiException e) {
                showFailMessage(e.msg);
            }

            @Override
            public void onFailed(BaseResult baseResponse) {
                showFailMessage(baseResponse.getErrorMessage());
            }
        });
    }

    /**
     * Same as loginWithQQCode, but calls the WeChat binding request; it is chosen when shareMedia
     * is WEIXIN.
     */
    private void loginWithWxCode() {
        String phoneNumber = binding.etPhoneNumber.getText().toString().trim();
        String code = binding.etVerificationCode.getText().toString().trim();
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.codeThirdWXLogin(
                phoneNumber,
                code,
                thirdBindingCode,
                encryptInfo,
                AESUtils.encryptToBase64String(phoneNumber)
        ).enqueue(this, new RealCallback<LogResponseBean>(LoginActivity.this) {
            @Override
            public void onStart(Call<BaseResult<LogResponseBean>> call) {
                showLoading(getString(R.string.is_logging));
            }

            @Override
            public void onSuccess(LogResponseBean data) {
                Log.d(TAG, "codeWxLog onSuccess " + data.toString());
                String token = data.getAccess_token();
                Log.d(TAG, "token received: " + !TextUtils.isEmpty(token));
                //token保存到本地
                MMKV.defaultMMKV().encode("token", token);
                getAccountInfo();
            }

            @Override
            public void onCompleted(Call<BaseResult<LogResponseBean>> call) {
                dismissLoading();
            }

            @Override
            public void onError(ApiException e) {
                showFailMessage(e.msg);
            }

            @Override
            public void onFailed(BaseResult baseResponse) {
                showFailMessage(baseResponse.getErrorMessage());
            }
        });
    }

    /*
    验证码登录
     */
    private void loginWithCode() {
        // Sends the phone, the typed code, the code returned by sendSms and an AES Base64 form of
        // the phone. On success the token is saved and getAccountInfo finishes the login.
        String phoneNumber = binding.etPhoneNumber.getText().toString().trim();
        String code = binding.etVerificationCode.getText().toString().trim();
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.codeLogin(phoneNumber, code, verificationCode, AESUtils.encryptToBase64String(phoneNumber)).enqueue(this, new RealCallback<LogResponseBean>(LoginActivity.this) {
            @Override
            public void onStart(Call<BaseResult<LogResponseBean>> call) {
                showLoading(getString(R.string.is_logging));
            }

            @Override
            public void onSuccess(LogResponseBean data) {
                Log.d(TAG, "codeLog onSuccess " + data.toString());
                String token = data.getAccess_token();
                Log.d(TAG, "token received: " + !TextUtils.isEmpty(token));
                //token保存到本地
                MMKV.defaultMMKV().encode("token", token);
                getAccountInfo();
            }

            @Override
            public void onCompleted(Call<BaseResult<LogResponseBean>> call) {
                dismissLoading();
            }

            @Override
            public void onError(ApiException e) {
                showFailMessage(e.msg);
            }

            @Override
            public void onFailed(BaseResult baseResponse) {
                showFailMessage(baseResponse.getErrorMessage());
            }
        });
    }

    /*
    密码登录
     */
    private void loginWithPassword() {
        // Sends the trimmed phone and password with the AES Base64 form of the phone; the reply is
        // handled like the SMS login.
        String phoneNumber = binding.etPhoneAccount.getText().toString().trim();
        String password = binding.etPhoneAccountPassword.getText().toString().trim();
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.passwordLogin(phoneNumber, password, AESUtils.encryptToBase64String(phoneNumber)).enqueue(this, new RealCallback<LogResponseBean>(LoginActivity.this) {
            @Override
            public void onStart(Call<BaseResult<LogResponseBean>> call) {
                showLoading(getString(R.string.is_logging));
            }

            @Override
            public void onSuccess(LogResponseBean data) {
                Log.d(TAG, "codeLog onSuccess " + data.toString());
                String token = data.getAccess_token();
                Log.d(TAG, "token received: " + !TextUtils.isEmpty(token));
                //token保存到本地
                MMKV.defaultMMKV().encode("token", token);
                getAccountInfo();
            }

            @Override
            public void onCompleted(Call<BaseResult<LogResponseBean>> call) {
                dismissLoading();
            }

            @Override
            public void onError(ApiException e) {
                showFailMessage(e.msg);
            }

            @Override
            public void onFailed(BaseResult baseResponse) {
                showFailMessage(baseResponse.getErrorMessage());
            }
        });
    }


    /**
     * 获取验证码
     */
    private void sendSms(String phoneNumber, int type) {
        // Type 1 is sent for the shared SMS-login and binding button, type 3 for the reset form.
        // The countdown starts only after the server replies with success.
        Log.d(TAG, "sendSMS sendSMS");
        ApiService apiService = ApiClient.create(ApiService.class);
        // No spinner is shown for this request; its start and completion are only logged.
        apiService.sendSMS(phoneNumber, type).enqueue(this, new RealCallback<String>(LoginActivity.this) {
            @Override
            public void onStart(Call<BaseResult<String>> call) {
                Log.d(TAG, "sendSMS onStart");
            }

            @Override
            public void onSuccess(String data) {
                Log.d(TAG, "sendSMS onSuccess " + data);
                //获取到验证码后存一下
                if (logType == EnumTools.LogType.VERIFICATION_CODE) {
                    // The returned value is stored under the mode showing when the reply arrives.
                    // In password mode it is dropped, and if the mode changed while the request
                    // was pending, the code goes to the new mode's field.
                    verificationCode = data;
                } else if (logType == EnumTools.LogType.FORGET_PASSWORD) {
                    forgetPasswordCode = data;
                } else if (logType == EnumTools.LogType.THIRD_BINDING) {
                    thirdBindingCode = data;
                }
                //开启定时器
                startCountDown();
                //状态更新
                updateLoginButtonState();
            }

            @Override
            public void onCompleted(Call<BaseResult<String>> call) {
                Log.d(TAG, "sendSMS onCompleted");
            }

            @Override
            public void onError(ApiException e) {
                //弹出提示
                Log.d(TAG, "sendSMS onError " + e.getMessage());
                showFailMessage(e.msg);
            }

            @Override
            public void onFailed(BaseResult baseResponse) {
                // Both failure paths show the server's message and start no countdown, so the user
                // can tap send again right away.
                Log.d(TAG, "sendSMS onSuccess " + baseResponse.getErrorMessage());
                showFailMessage(baseResponse.getErrorMessage());
            }
        });
    }

    /**
     * Runs after a token is saved. It fetches the user's own account, caches it, signals the rest
     * of the app, and hands off to checkRecommendSetting, which closes the screen.
     */
    private void getAccountInfo() {
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.getOwnAccountInfo().enqueue(this, new RealCallback<AuthorBean>(LoginActivity.this) {
            @Override
            public void onStart(Call<BaseResult<AuthorBean>> call) {
                showLoading(getString(R.string.is_logging));
            }

            @Override
            public void onSuccess(AuthorBean data) {
                // 设置别名
                PushHelper.setAlias(LoginActivity.this, data.getId());
                // The profile is stored as JSON under "info", next to "token", and
                // loadAuthorFromCache runs after this write.
                String user = new Gson().toJson(data);
                MMKV.defaultMMKV().encode("info", user);
                loadAuthorFromCache();
                //登录成功
                EventBus.getDefault().post(new LoginSuccessEvent());
                // The success event is posted before the recommend check, so listeners hear about
                // the login while this screen is still open.
                startRecommendCheck(LoginActivity.this);
            }

            @Override
            public void onCompleted(Call<BaseResult<AuthorBean>> call) {
                dismissLoading();
            }

            @Override
            public void onError(ApiException e) {
                // Any failure shows the generic login-failed text; the token saved earlier stays
                // in MMKV.
                showFailMessage(getString(R.string.log_failed));
            }

            @Override
            public void onFailed(BaseResult baseResponse) {
                showFailMessage(getString(R.string.log_failed));
            }
        });
    }


    /*******************************密码重置******************************************/
    private void resetPassword() {
        // Arguments go in the order phone, typed code, new password, then the code returned by
        // sendSms; the confirm field is only used in validation.
        String phoneNumber = binding.etPhoneAccountForget.getText().toString().trim();
        String newPassword = binding.etNewPassword.getText().toString().trim();
        String code = binding.etVerificationCodeForget.getText().toString().trim();
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.resetPassword(
                phoneNumber,
                code,
                newPassword,
                forgetPasswordCode
        ).enqueue(this, new RealCallback<ResetPasswordResponseBean>(LoginActivity.this) {
            @Override
            public void onStart(Call<BaseResult<ResetPasswordResponseBean>> call) {
                showLoading();
            }

            @Override
            public void onSuccess(ResetPasswordResponseBean data) {
                // On success the screen switches to password login, which clears the password
                // inputs and records FORGET_PASSWORD as previousLogType.
                showMessage("密码重置成功");
                //跳转到密码登录
                switchLogType(EnumTools.LogType.ACCOUNT_PASSWORD);
            }

            @Override
            public void onCompleted(Call<BaseResult<ResetPasswordResponseBean>> call) {
                dismissLoading();
            }

            @Override
            public void onError(ApiException e) {
                showFailMessage(e.msg);
            }

            @Override
            public void onFailed(BaseResult baseResponse) {
                showFailMessage(baseResponse.getErrorMessage());
            }
        });
    }


    /**
     * Closes the screen after the login: success, error and failure all show the same success
     * message and call finish, and the response data is never read.
     */
    private void checkRecommendSetting() {
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.checkRecommendSetting().enqueue(this, new RealCallback<CheckRecommendSettingResponse>(LoginActivity.this) {
            @Override
            public void onStart(Call<BaseResult<CheckRecommendSettingResponse>> call) {
                showLoading();
            }

            @Override
            public void onSuccess(CheckRecommendSettingResponse data) {
                showMessage(getString(R.string.log_success));
                finish();
            }

            @Override
            public void onCompleted(Call<BaseResult<CheckRecommendSettingResponse>> call) {
                dismissLoading();
            }

            @Override
            public void onError(ApiException e) {
                showMessage(getString(R.string.log_success));
                finish();
            }

            @Override
            public void onFailed(BaseResult baseResponse) {
                showMessage(getString(R.string.log_success));
                finish();
            }
        });
    }

    /**
     * Static entry point used from getAccountInfo's callback; it only forwards to the instance
     * method.
     */
    public static void startRecommendCheck(LoginActivity activity) {
        activity.checkRecommendSetting();
    }



    /*******************************用户协议弹窗********************************/

    /**
     * 用户协议弹窗
     */
    private void showAgreementDialog(int platformType) {
        // platformType decides what agreeing does: 1 starts QQ authorization, 2 starts WeChat, and
        // any other value, 3 in practice, presses the main button again.
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append("已阅读并同意《用户协议》和《隐私政策》");
        ClickableSpan agreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JumpPage.goToH5(LoginActivity.this, StaticValue.AGREEMENT, "用户协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Both links keep a dark text color and no underline, so they differ from the rest
                // only in being clickable.
                ds.setColor(Color.parseColor("#333333"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JumpPage.goToH5(LoginActivity.this, StaticValue.PRIVACY_POLICY, "隐私政策");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#333333"));
                ds.setUnderlineText(false);
            }
        };
        // The spans depend on the fixed text above: indices 6 to 12 cover 《用户协议》 and the last 6
        // characters, 13 to 19 of 19, cover 《隐私政策》. Changing the text means changing these
        // offsets.
        content.setSpan(agreement, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(privacy, content.length() - 6, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        new XCenterDialog().setTitle("用户协议及隐私保护")
                .setContent(content)
                .setContentTextColor(R.color.font_b2)
                .setLeftBtnTxt("不同意")
                .setRightBtnTxt("同意并登录")
                .setListener(agree -> {
                    // Disagreeing does nothing and the flag stays false; agreeing also ticks the
                    // checkbox before continuing.
                    if (agree) {
                        agreementChecked = true;
                        binding.ivAgreementCheck.setSelected(agreementChecked);
                        updateLoginButtonState();
                        //发起登录请求
                        if (platformType == 1) { //qq
                            startThirdPartyLogin(SHARE_MEDIA.QQ);
                        } else if (platformType == 2) { //wx
                            startThirdPartyLogin(SHARE_MEDIA.WEIXIN);
                        } else { //手机号
                            // Passing the button through onClick hides the keyboard and runs
                            // validateInput again, so the login goes through the full checks
                            // instead of skipping them.
                            onClick(binding.tvLogFindPassword);
                        }
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * 切换环境弹窗
     */
    private void showEnvironmentDialog() {
        // Opened only from the debug check in validateInput.
        new ChoiceEnvironmentDialog().show(getSupportFragmentManager(), "choice_environment");
    }


    /*******************************回调监听********************************/
    /**
     * qq授权回调
     */
    public static void onQQAuthComplete(LoginActivity activity, Map data) {
        // The raw Map from the SDK callback is passed into the typed loginWithQQ.
        activity.loginWithQQ(data);
    }


    /**
     * Receives WeChat authorization results from WxShareHelper. Only onComplete continues to the
     * login request; error and cancel only hide the spinner and log.
     */
    public WxAuthCallback wxAuthListener = new WxAuthCallback() {
        @Override
        public void onStart() {
            Log.d(TAG, "wx auth start");
            showLoading();
        }

        @Override
        public void onError(int error, String message) {
            Log.d(TAG, "wx auth error");
            dismissLoading();
        }

        @Override
        public void onComplete(String code) {
            Log.d(TAG, "wx auth complete " + code);
            dismissLoading();
            onWxAuthComplete(LoginActivity.this, code);
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "wx auth cancel");
            dismissLoading();
        }
    };

    /**
     * wx授权回调
     */
    public static void onWxAuthComplete(LoginActivity activity, String data) {
        // The string is the authorization code, which loginWithWx sends to the server.
        activity.loginWithWx(data);
    }

    @Override
    public LoginBinding createBinding() {
        // BaseActivity uses this binding for the screen's layout, and the binding field used
        // throughout this class refers to it.
        return LoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // The starting mode comes from the "log_type" extra; when it is absent the screen opens in
        // SMS-code mode.
        logType = (EnumTools.LogType) intent.getSerializableExtra("log_type");
        Log.d("TAG", "logType: " + logType);
        if (logType == null) {
            logType = EnumTools.LogType.VERIFICATION_CODE;
        }
        showOneKeyLogin = intent.getBooleanExtra("log_show_one_key", true);
        // Binding mode needs the encryptInfo and platform from the caller: "thirdType" 1 means QQ
        // and any other value, including a missing extra (0), means WeChat. The agreement flag
        // starts true here.
        if (logType == EnumTools.LogType.THIRD_BINDING) {
            //三方登录跳转进来关联手机号码
            //拿到三方登录回来需要的加密数据
            encryptInfo = intent.getStringExtra("encryptInfo");
            //三方登录类型传了进来
            shareMedia = intent.getIntExtra("thirdType", 0) == 1 ? SHARE_MEDIA.QQ : SHARE_MEDIA.WEIXIN;
            //默认勾选三方登录协议
            agreementChecked = true;
        }

        // Every clickable view routes to onClick, which sorts them by view id.
        binding.head.layoutBack.setOnClickListener(LoginActivity.this);
        binding.tvLogFindPassword.setOnClickListener(LoginActivity.this);
        binding.tvLeft.setOnClickListener(LoginActivity.this);
        binding.tvRightChange.setOnClickListener(LoginActivity.this);
        binding.tvForgetPassword.setOnClickListener(LoginActivity.this);
        binding.tvSend.setOnClickListener(LoginActivity.this);
        binding.tvSendForget.setOnClickListener(LoginActivity.this);
        binding.ivWechat.setOnClickListener(LoginActivity.this);
        binding.ivQq.setOnClickListener(LoginActivity.this);
        binding.ivAgreementCheck.setOnClickListener(LoginActivity.this);
        binding.tvAgreement.setOnClickListener(LoginActivity.this);
        binding.tvPrivacy.setOnClickListener(LoginActivity.this);
        binding.ivClearPhoneNumberCode.setOnClickListener(LoginActivity.this);
        binding.ivClearPhoneNumber.setOnClickListener(LoginActivity.this);
        binding.ivClearAccountPasswordPhone.setOnClickListener(LoginActivity.this);
        binding.ivClearAccountPasswordPwd.setOnClickListener(LoginActivity.this);

        // Runs before the text watchers are attached, so clearing the inputs during setup does not
        // fire any of them.
        switchLogType(logType);

        // 监听手机号输入框的变化
        binding.etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any phone that is not 11 characters disables the button directly; an
                // 11-character one is left to updateLoginButtonState, which also applies
                // Utils.isMobilPhone and the other fields.
                String phone = s.toString().trim();
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    binding.tvLogFindPassword.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.shape_btn_unavailable_bg));
                    binding.tvLogFindPassword.setEnabled(false);
                } else {
                    updateLoginButtonState();
                }
                // The clear icon shows only while this field has focus and holds text; the focus
                // listener below does the same check when focus changes.
                binding.ivClearPhoneNumber.setVisibility(binding.etPhoneNumber.isFocused() && (!TextUtils.isEmpty(phone) && phone.length() > 0) ? View.VISIBLE : View.GONE);
            }
        });
        //获取焦点时清除按钮显示判断
        binding.etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String phone = binding.etPhoneNumber.getText().toString().trim();
                binding.ivClearPhoneNumber.setVisibility(hasFocus && (!TextUtils.isEmpty(phone) && phone.length() > 0) ? View.VISIBLE : View.GONE);
            }
        });
        // 监听验证码输入框的变化
        binding.etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要实现
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要实现
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString().trim();
                // Any code that is not exactly six characters turns the button off; at six
                // characters the full rule for the mode decides.
                if (TextUtils.isEmpty(code) || code.length() != 6) {
                    binding.tvLogFindPassword.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.shape_btn_unavailable_bg));
                    binding.tvLogFindPassword.setEnabled(false);
                } else {
                    updateLoginButtonState();
                }
                binding.ivClearPhoneNumberCode.setVisibility(binding.etVerificationCode.isFocused() && (!TextUtils.isEmpty(code) && code.length() > 0) ? View.VISIBLE : View.GONE);
            }
        });
        //获取焦点时清除按钮显示判断
        binding.etVerificationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String code = binding.etVerificationCode.getText().toString().trim();
                binding.ivClearPhoneNumberCode.setVisibility(hasFocus && (!TextUtils.isEmpty(code) && code.length() > 0) ? View.VISIBLE : View.GONE);
            }
        });
        // 监听手机号输入框的变化
        binding.etPhoneAccountForget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString().trim();
                // The reset form's phone field has no clear icon, so only the button state is
                // updated here.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    binding.tvLogFindPassword.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.shape_btn_unavailable_bg));
                    binding.tvLogFindPassword.setEnabled(false);
                } else {
                    updateLoginButtonState();
                }
            }
        });

        // 监听验证码输入框的变化
        binding.etVerificationCodeForget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要实现
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要实现
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString().trim();
                // Same six-character rule as the SMS-login code field, applied to the reset form's
                // code.
                if (TextUtils.isEmpty(code) || code.length() != 6) {
                    binding.tvLogFindPassword.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.shape_btn_unavailable_bg));
                    binding.tvLogFindPassword.setEnabled(false);
                } else {
                    updateLoginButtonState();
                }
            }
        });

        // 监听新密码输入框的变化
        binding.etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要实现
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要实现
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString().trim();
                // A new password under six characters disables the button; the equality with the
                // confirm field is checked in updateLoginButtonState.
                if (TextUtils.isEmpty(password) || password.length() < 6) {
                    binding.tvLogFindPassword.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.shape_btn_unavailable_bg));
                    binding.tvLogFindPassword.setEnabled(false);
                } else {
                    updateLoginButtonState();
                }
            }
        });
        // 监听确认新密码输入框的变化
        binding.etNewPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要实现
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要实现
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString().trim();
                // Mirrors the new-password watcher, so editing either field rechecks that both
                // match.
                if (TextUtils.isEmpty(password) || password.length() < 6) {
                    binding.tvLogFindPassword.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.shape_btn_unavailable_bg));
                    binding.tvLogFindPassword.setEnabled(false);
                } else {
                    updateLoginButtonState();
                }
            }
        });
        // 监听手机号输入框的变化
        binding.etPhoneAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString().trim();
                // The password-login phone is judged only by length here, the same way
                // updateLoginButtonState judges it in this mode.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    binding.tvLogFindPassword.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.shape_btn_unavailable_bg));
                    binding.tvLogFindPassword.setEnabled(false);
                } else {
                    updateLoginButtonState();
                }
                binding.ivClearAccountPasswordPhone.setVisibility(binding.etPhoneAccount.isFocused() && (!TextUtils.isEmpty(phone) && phone.length() > 0) ? View.VISIBLE : View.GONE);
            }
        });
        // 获取焦点时清除按钮显示判断
        binding.etPhoneAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String phone = binding.etPhoneAccount.getText().toString().trim();
                binding.ivClearAccountPasswordPhone.setVisibility(hasFocus && (!TextUtils.isEmpty(phone) && phone.length() > 0) ? View.VISIBLE : View.GONE);
            }
        });
        // 监听密码输入框的变化
        binding.etPhoneAccountPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要实现
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要实现
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString().trim();
                // At six characters or more the decision passes to updateLoginButtonState, which
                // also needs an 11-character phone.
                if (TextUtils.isEmpty(password) || password.length() < 6) {
                    binding.tvLogFindPassword.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.shape_btn_unavailable_bg));
                    binding.tvLogFindPassword.setEnabled(false);
                } else {
                    updateLoginButtonState();
                }
                // Shows the password clear icon only while this field has focus and is not empty.
                binding.ivClearAccountPasswordPwd.setVisibility(binding.etPhoneAccountPassword.isFocused() && (!TextUtils.isEmpty(password) && password.length() > 0) ? View.VISIBLE : View.GONE);
            }
        });
        // 获取焦点时清除按钮显示判断
        binding.etPhoneAccountPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String password = binding.etPhoneAccountPassword.getText().toString().trim();
                binding.ivClearAccountPasswordPwd.setVisibility(hasFocus && (!TextUtils.isEmpty(password) && password.length() > 0) ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // From the reset form, back returns to the previous mode. From binding it does so only
        // when binding was reached from another mode in this screen; e.g. password login, then a
        // token-less QQ sign-in, then back shows password login again. Opened directly in binding
        // mode, previousLogType equals THIRD_BINDING, so the activity closes.
        if (logType == EnumTools.LogType.FORGET_PASSWORD || (logType == EnumTools.LogType.THIRD_BINDING && logType != previousLogType)) {
            switchLogType(previousLogType);
            return;
        }
        // Every other mode leaves the screen normally.
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by id in a fixed order, and each branch handles only the view it
        // names.
        int id = view.getId();
        if (id == R.id.layout_back) {
            onBackPressed();
        } else if (id == R.id.tv_log_find_password) {
            KeyboardUtils.hideKeyboard(LoginActivity.this);
            // Validation runs on every press, even when the button looks enabled, because the
            // button state does not cover the agreement or the debug check.
            if (!validateInput())
                return;
            submitLogin();
        } else if (id == R.id.tv_left) {
            // 跳转到一键登录界面
            JumpPage.goToOneKeyLog(LoginActivity.this);
            // The screen closes after opening the one-key login, so back from there does not
            // return here.
            finish();
        } else if (id == R.id.tv_right_change) {
            // 在密码登录和验证码登录之间切换
            if (logType == EnumTools.LogType.ACCOUNT_PASSWORD) {
                // Any mode other than password login switches to password login; this control is
                // shown only in the two login modes.
                switchLogType(EnumTools.LogType.VERIFICATION_CODE);
            } else {
                switchLogType(EnumTools.LogType.ACCOUNT_PASSWORD);
            }
        } else if (id == R.id.tv_forget_password) {
            // 切换到忘记密码登录状态
            switchLogType(EnumTools.LogType.FORGET_PASSWORD);
        } else if (id == R.id.tv_send) {
            // 发送验证码（验证码登录）
            String phone = binding.etPhoneNumber.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showFailMessage("请输入手机号");
                return;
            }
            if (!Utils.isMobilPhone(phone)) {
                showFailMessage(getString(R.string.incorrect_mobile_number_format));
                return;
            }
            // 获取验证码
            sendSms(phone, 1);
        } else if (id == R.id.tv_send_forget) {
            // 发送验证码（忘记密码）
            String phone = binding.etPhoneAccountForget.getText().toString().trim();
            // The reset form checks its own phone field and requests code type 3.
            if (TextUtils.isEmpty(phone)) {
                showFailMessage("请输入手机号");
                return;
            }
            if (!Utils.isMobilPhone(phone)) {
                showFailMessage(getString(R.string.incorrect_mobile_number_format));
                return;
            }
            // 获取验证码
            sendSms(phone, 3);
        } else if (id == R.id.iv_wechat) {
            startThirdPartyLogin(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.iv_qq) {
            startThirdPartyLogin(SHARE_MEDIA.QQ);
        } else if (id == R.id.iv_agreement_check) {
            // 切换协议勾选状态
            agreementChecked = !agreementChecked;
            // The flag and the checkbox image change together; the button refresh that follows
            // does not read the flag.
            binding.ivAgreementCheck.setSelected(agreementChecked);
            updateLoginButtonState();
        } else if (id == R.id.tv_agreement) {
            JumpPage.goToH5(LoginActivity.this, StaticValue.AGREEMENT, "用户协议");
        } else if (id == R.id.tv_privacy) {
            JumpPage.goToH5(LoginActivity.this, StaticValue.PRIVACY_POLICY, "隐私政策");
        } else if (id == R.id.iv_clear_phone_number) {
            // Clearing fires the field's watcher, which disables the main button and hides this
            // clear icon.
            binding.etPhoneNumber.setText("");
        } else if (id == R.id.iv_clear_phone_number_code) {
            binding.etVerificationCode.setText("");
        } else if (id == R.id.iv_clear_account_password_pwd) {
            binding.etPhoneAccountPassword.setText("");
        } else if (id == R.id.iv_clear_account_password_phone) {
            binding.etPhoneAccount.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Cancelling in onDestroy stops the ticks from writing to views of a destroyed screen, and
        // the null lets the timer be collected.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


}
