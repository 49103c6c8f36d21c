/*
 * Edits the user's short description. It prefills the text from the "dec" extra, keeps a live word
 * count and button background, and on save sends the trimmed text to the server. Only after the
 * server reports success does it return the text to the caller as "dec" with RESULT_OK and finish.
 * This class's own failure and error handlers do nothing, so the screen stays open.
 */
package com.obrevan.jiazhiquan.ui.main.my.info;

import android.content.Intent;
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
import app.ui.binding.ActivityMyProfileBinding;

import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;

import retrofit2.Call;

public class MyProfileActivity extends BaseActivity<ActivityMyProfileBinding> implements View.OnClickListener {

    @Override
    public ActivityMyProfileBinding createBinding() {
        return ActivityMyProfileBinding.inflate(getLayoutInflater());
    }

    private String description;
    @Override
    public void initView() {
        binding.head.layoutBack.setOnClickListener(this);
        binding.head.tvTitle.setText("个人简介");
        binding.tvSave.setOnClickListener(this);
        description = getIntent().getStringExtra("dec");
        binding.etProfile.setText(description);
        // The first count uses the untrimmed extra, while the watcher counts trimmed text. For
        // example, "ab " shows 3 at first and 2 after the first edit.
        int length = 0;
        if (!TextUtils.isEmpty(description)){
            length = description.length();
        }
        binding.tvNumberOfWords.setText(getString(R.string.my_profile_number_of_words,length));
        // The background only shows whether the text is empty; the save button always accepts
        // taps, and onClick checks for empty text again.
        if (length>0){
            binding.tvSave.setBackgroundResource(R.drawable.bg_btn_enable);
        }else {
            binding.tvSave.setBackgroundResource(R.drawable.bg_btn_disable);
        }
        binding.etProfile.requestFocus();
        binding.etProfile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text made only of spaces counts as 0 and gets the disabled background, matching
                // the empty check in onClick.
                String trim = s.toString().trim();
                binding.tvNumberOfWords.setText(getString(R.string.my_profile_number_of_words,trim.length()));
                if (TextUtils.isEmpty(trim)){
                    binding.tvSave.setBackgroundResource(R.drawable.bg_btn_disable);
                }else {
                    binding.tvSave.setBackgroundResource(R.drawable.bg_btn_enable);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id==R.id.layout_back){
            onBackPressed();
        }else if (id==R.id.tv_save){
            // The trimmed text is both sent to the server and returned, so leading and trailing
            // whitespace never reaches the saved description.
            String dec = binding.etProfile.getText().toString().trim();
            if (TextUtils.isEmpty(dec)){
                ToastUtil.showInfo("简介不能为空");
                return;
            }
            updateDescription(dec);
        }

    }

    private void updateDescription(final String newDescription) {
        ApiClient.create(ApiService.class)
                .updateDescription(newDescription)
                .enqueue(this, new RealCallback<OperationResponseBean>(this) {

                    @Override
                    public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(OperationResponseBean data) {
                        showMessage("更新成功");
                        // The result Intent is set before finish(), so MyInfoActivity's
                        // onActivityResult receives it under request code 1.
                        Intent intent = new Intent();
                        intent.putExtra("dec",newDescription);
                        setResult(RESULT_OK,intent);
                        finish();
                    }

                    @Override
                    public void onFailed(BaseResult failed) {

                    }

                    @Override
                    public void onError(ApiException error) {

                    }

                    @Override
                    public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                        // Hides the indicator that onStart showed; on success finish() has already
                        // been called by then.
                        dismissLoading();
                    }
                });
    }
}
