/*
 * Lets the user set a login password by typing it twice and submitting it to the server. Two text
 * watchers re-run updateSubmitButton after every edit, which only swaps the OK button's background
 * between the enabled and disabled drawables; taps still reach submitPassword either way.
 * submitPassword repeats the checks in order (non-empty, at least six characters after trimming,
 * both entries equal) and stops at the first failure with a toast. It then sends the first entry
 * through ApiService.changePassword, showing a loading indicator for the length of the call, and
 * on success shows a message and closes the screen.
 */
package com.obrevan.jiazhiquan.ui.main.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;

import app.core.util.ToastUtil;
import app.ui.binding.SetLogPasswordBinding;
import com.obrevan.emoticons.utils.KeyboardUtils;
import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;
import retrofit2.Call;

public class SetLogPasswordActivity extends BaseActivity<SetLogPasswordBinding> implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public SetLogPasswordBinding createBinding() {
        return SetLogPasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.head.layoutBack.setOnClickListener(this);
        binding.head.tvTitle.setText(R.string.set_log_password);
        binding.tvOk.setOnClickListener(this);
        // Both watchers act only after the text has changed; the other two callbacks are empty
        // because TextWatcher requires them.
        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });
        binding.etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_back) {
            onBackPressed();
        } else if (view.getId() == R.id.tv_ok) {
            submitPassword();
        }
    }

    private void submitPassword() {
        // The keyboard is hidden before any check, so it closes even when validation fails.
        KeyboardUtils.hideSoftInput(this);
        // Trimming means outer spaces do not count: "  12345 " becomes "12345" and fails the
        // six-character check below.
        String password1 = binding.etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password1)) {
            ToastUtil.showInfo("密码不能为空");
            return;
        }

        // Counted in chars after trimming: "12345" is rejected, "123456" passes.
        if (password1.length() < 6) {
            ToastUtil.showInfo("密码不能少于6位");
            return;
        }

        String password2 = binding.etConfirmPassword.getText().toString().trim();
        // An empty confirmation gets the same mismatch message as a differing one.
        if (TextUtils.isEmpty(password2) || !password1.equals(password2)) {
            ToastUtil.showInfo("两次输入的密码不一致");
            return;
        }

        // Only password1 is sent; password2 serves only to confirm it.
        ApiService api = ApiClient.create(ApiService.class);
        api.changePassword(
                password1
        ).enqueue(this, new RealCallback<OperationResponseBean>(this) {
            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                showLoading();
            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                dismissLoading();
            }

            @Override
            public void onSuccess(OperationResponseBean response) {
                showMessage("设置成功");
                // Closes the screen only after a successful response; on any other outcome the
                // user stays on this page.
                finish();
            }

            // Both failure hooks are empty, so this screen adds no message of its own when the
            // request fails.
            @Override
            public void onError(ApiException error) {
            }

            @Override
            public void onFailed(BaseResult result) {
            }
        });
    }

    /**
     * Checks only that each field has at least six trimmed characters, not that they match, so
     * "123456" and "654321" show the enabled look while submitPassword will still reject them.
     */
    private void updateSubmitButton() {
        boolean canSubmit = true;
        String password1 = binding.etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password1) || password1.length() < 6) {
            canSubmit = false;
        }
        String password2 = binding.etConfirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password2) || password2.length() < 6) {
            canSubmit = false;
        }

        if (canSubmit) {
            binding.tvOk.setBackgroundResource(R.drawable.bg_btn_enable);
        } else {
            binding.tvOk.setBackgroundResource(R.drawable.bg_btn_disable);
        }
    }
}
