/*
 * Lets the user replace the bound mobile number. On start it fetches the current number and shows
 * it in the tip text. A send tap requests an SMS code for the typed number, and a submit tap posts
 * the new number, the code and the token that the SMS request returned. That token lives in
 * verifyToken, which both the submit-button styling and the submit check read, so submitting is
 * refused until a code request has succeeded. Each successful request starts a 60-second
 * CountDownTimer that relabels the send button; onDestroy cancels it.
 */
package com.obrevan.jiazhiquan.ui.main.my;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.response.GetPhoneResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.util.Utils;

import app.core.util.ToastUtil;
import app.ui.binding.ChangePhoneNumberBinding;
import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;
import retrofit2.Call;

/**
 * 更换手机号码
 */
public class ChangePhoneNumberActivity extends BaseActivity<ChangePhoneNumberBinding> implements View.OnClickListener {

    /**
     * Kept so that a new countdown can cancel the running one and onDestroy can stop it; it stays
     * null until the first successful SMS request.
     */
    private CountDownTimer countDownTimer;
    /**
     * Token returned by sendSMS; it stays empty until a code request succeeds, and a second
     * request overwrites it.
     */
    private String verifyToken;

    @Override
    public void initView() {
        binding.head.layoutBack.setOnClickListener(this);
        binding.head.tvTitle.setText(R.string.change_phone_number);

        binding.tvSend.setOnClickListener(this);
        binding.tvPost.setOnClickListener(this);

        // 添加手机号输入监听
        binding.etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // Each edit restyles the submit button; updateSubmitButton re-reads both fields
            // itself, so either watcher triggers the full check.
            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString().trim();
                updateSubmitButton();
            }
        });

        // 添加验证码输入监听
        binding.etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString().trim();
                updateSubmitButton();
            }
        });

        // Runs once per initView; its result only changes the tip text.
        loadCurrentPhone();
    }

    /**
     * 更换手机号提交接口
     */
    private void submitPhoneChange() {
        String newPhone = binding.etPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(newPhone)) {
            ToastUtil.showInfo("手机号不能为空");
            return;
        }
        if (!Utils.isMobilPhone(newPhone)) {
            ToastUtil.showInfo(getString(R.string.incorrect_mobile_number_format));
            return;
        }

        // The token check comes after the phone checks, so a malformed number is reported before
        // the missing code request.
        String token = verifyToken; // 点击获取验证码时保存的token
        if (TextUtils.isEmpty(token)) {
            ToastUtil.showInfo("请先获取验证码");
            return;
        }

        // Here the code only has to be non-empty; the six-character length appears only in
        // updateSubmitButton's styling.
        String smsCode = binding.etVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showInfo("验证码不能为空");
            return;
        }

        ApiService apiService = ApiClient.create(ApiService.class);
        // The callback is bound to this activity; on success it closes the screen, and failures go
        // to showFailMessage with a message.
        apiService.changeMobile(token, newPhone, smsCode).enqueue(this, new RealCallback<OperationResponseBean>(this) {
            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                // showLoading here is paired with dismissLoading in onCompleted.
                showLoading();
            }

            @Override
            public void onSuccess(OperationResponseBean bean) {
                showMessage("修改成功");
                finish();
            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                dismissLoading();
            }

            @Override
            public void onError(ApiException e) {
                showFailMessage("修改失败");
            }

            @Override
            public void onFailed(BaseResult result) {
                showFailMessage(result.getErrorMessage());
            }
        });
    }

    // 更新提交按钮状态：需满足手机号合法、验证码合法（6位）且已获取验证码
    private void updateSubmitButton() {
        String phone = binding.etPhoneNumber.getText().toString().trim();
        boolean phoneValid = Utils.isMobilPhone(phone);
        String code = binding.etVerificationCode.getText().toString().trim();
        // Example: token set, valid phone and code "12345" gives length 5, so the disabled
        // background; "123456" gives the enabled one.
        boolean codeValid = !TextUtils.isEmpty(verifyToken) && phoneValid && !TextUtils.isEmpty(code) && code.length() == 6;

        // Only the background drawable changes and the view keeps its click listener, so
        // submitPhoneChange still runs its own checks.
        if (codeValid) {
            binding.tvPost.setBackgroundResource(R.drawable.bg_btn_enable);
        } else {
            binding.tvPost.setBackgroundResource(R.drawable.bg_btn_disable);
        }
    }

    /**
     * 获取当前绑定手机号
     */
    private void loadCurrentPhone() {
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.getOwnPhoneNumber().enqueue(this, new RealCallback<GetPhoneResponseBean>(this) {
            @Override
            public void onStart(Call<BaseResult<GetPhoneResponseBean>> call) {
                showLoading();
            }

            @Override
            public void onSuccess(GetPhoneResponseBean bean) {
                String mobile = bean.getMobile();
                // The mobile value goes into the sentence exactly as the server returned it.
                binding.tvTip.setText("当前绑定" + mobile + "，请输入将要换绑的新手机号（更换后，下次登录使用新手机号登录）");
            }

            @Override
            public void onCompleted(Call<BaseResult<GetPhoneResponseBean>> call) {
                dismissLoading();
            }

            // Errors and failures are ignored, so the tip keeps whatever text the layout gave it.
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onFailed(BaseResult result) {
            }
        });
    }

    private void requestSmsCode(String phone, int businessType) {
        Log.d("BaseActivity", "sendSMS sendSMS");
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.sendSMS(phone, businessType).enqueue(this, new RealCallback<String>(this) {
            @Override
            public void onStart(Call<BaseResult<String>> call) {
                Log.d("BaseActivity", "sendSMS onStart");
            }

            @Override
            public void onSuccess(String token) {
                Log.d("BaseActivity", "sendSMS onSuccess " + token);
                // Storing the token here is what lets submitPhoneChange pass its token check.
                verifyToken = token;
                startCountDown();
            }

            @Override
            public void onCompleted(Call<BaseResult<String>> call) {
                Log.d("BaseActivity", "sendSMS onCompleted");
            }

            @Override
            public void onError(ApiException e) {
                Log.d("BaseActivity", "sendSMS onError " + e.getMessage());
                // The exception's msg field is shown to the user as is.
                showFailMessage(e.msg);
            }

            @Override
            public void onFailed(BaseResult result) {
                Log.d("BaseActivity", "sendSMS onSuccess " + result.getErrorMessage());
                showFailMessage(result.getErrorMessage());
            }
        });
    }

    private void startCountDown() {
        // Cancelling first keeps two timers from writing into tvSend at once after repeated
        // requests.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for 60000 ms in total and calls onTick roughly every 1000 ms.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvSend.setTextColor(androidx.core.content.ContextCompat.getColor(ChangePhoneNumberActivity.this, R.color.FFC6C6C6));
                // The cast applies to millisUntilFinished before the division, so 45300 ms
                // remaining gives 45300 / 1000 = 45 seconds (truncated).
                binding.tvSend.setText(getString(R.string.send_verification_code_again,
                        (int)millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Restores the send button's colour and original label; no other state is reset.
                binding.tvSend.setTextColor(androidx.core.content.ContextCompat.getColor(ChangePhoneNumberActivity.this, R.color.bottom_bar_color_select));
                binding.tvSend.setText(getString(R.string.send_verification_code));
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.layout_back) {
            onBackPressed();
        } else if (viewId == R.id.tv_send) {
            String phone = binding.etPhoneNumber.getText().toString().trim();
            // Only the number format is checked before sending; 2 is passed through unchanged as
            // businessType.
            if (!Utils.isMobilPhone(phone)) {
                ToastUtil.showInfo(getString(R.string.incorrect_mobile_number_format));
                return;
            }
            requestSmsCode(phone, 2);
        } else if (viewId == R.id.tv_post) {
            submitPhoneChange();
        }
    }

    @Override
    public ChangePhoneNumberBinding createBinding() {
        return ChangePhoneNumberBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onTick and onFinish from writing into the binding after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
