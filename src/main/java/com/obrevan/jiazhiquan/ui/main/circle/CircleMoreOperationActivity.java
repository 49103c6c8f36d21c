/*
 * Shows the extra actions for one topic: a member count, a link to CircleMemberActivity, an exit
 * action and a subscription toggle. Its state arrives in the "member", "id", "focused" and
 * "subscribed" intent extras, each defaulting to 0. focused and subscribed change only when a
 * server call succeeds. Both onBackPressed and a successful exit return the current focused and
 * subscribed values with RESULT_OK, so the caller can update its own view.
 */
package com.obrevan.jiazhiquan.ui.main.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.view.dialog.CenterDialog;
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;

import app.ui.binding.ActivityCircleMoreOperationBinding;
import com.obrevan.jiazhiquan.http.ApiClient;
import app.core.util.ToastUtil;
import com.obrevan.jiazhiquan.http.ApiException;

import retrofit2.Call;

public class CircleMoreOperationActivity extends BaseActivity<ActivityCircleMoreOperationBinding> implements View.OnClickListener {

    private int topicId;
    /**
     * Returned to the caller as a result extra; set to 0 by a successful cancelFocus.
     */
    private int focused;
    /**
     * Holds 0 or 1 and drives the selected state of the notification switch; returned to the
     * caller as a result extra.
     */
    private int subscribed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        binding.head.layoutBack.setOnClickListener(this);
        binding.head.tvTitle.setText(R.string.circle_more_operation);
        binding.memberLayout.setOnClickListener(this);
        binding.exit.setOnClickListener(this);
        binding.openNotification.setOnClickListener(this);

        int member = getIntent().getIntExtra("member", 0);
        binding.member.setText(String.valueOf(member));

        topicId = getIntent().getIntExtra("id", 0);
        focused = getIntent().getIntExtra("focused", 0);
        // The exit action appears only for a nonzero focused value; cancelFocus hides it again
        // once leaving succeeds.
        binding.exit.setVisibility(focused == 0 ? View.GONE : View.VISIBLE);

        subscribed = getIntent().getIntExtra("subscribed", 0);
        binding.openNotification.setSelected(subscribed == 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_back) {
            onBackPressed();
        } else if (id == R.id.layout_member) {
            Intent intent = new Intent(this, CircleMemberActivity.class);
            // Passes the same topic id so the member list loads this topic's users.
            intent.putExtra("id", topicId);
            startActivity(intent);
        } else if (id == R.id.tv_exit) {
            CenterDialog centerDialog = new CenterDialog();
            centerDialog.setContent("确定退出圈子吗？");
            centerDialog.setRightDismiss(true);
            centerDialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                @Override
                public void onLeft(View view) {

                }

                @Override
                public void onRight(View view) {
                    // Leaving runs only after the right button confirms in the dialog.
                    CircleMoreOperationActivity.this.cancelFocus(topicId);
                }
            });
            centerDialog.show(getSupportFragmentManager(), "exit");
        } else if (id == R.id.iv_open_notification) {
            toggleSubscribe();
        }
    }

    @Override
    public ActivityCircleMoreOperationBinding createBinding() {
        return ActivityCircleMoreOperationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so it reaches the
        // caller; the values reflect only successful calls.
        Intent intent = new Intent();
        intent.putExtra("focused", focused);
        intent.putExtra("subscribed", subscribed);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    private void toggleSubscribe() {
        // The target state is the opposite of the current one, so subscribed 0 gives state 1.
        // subscribed changes only in onSuccess, so after a failure the switch stays as it was and
        // the next tap retries the same state.
        int state = subscribed == 0 ? 1 : 0;
        RealCallback<OperationResponseBean> callback = new RealCallback<OperationResponseBean>(this) {

            @Override
            public void onSuccess(OperationResponseBean bean) {
                // Only subscribing shows a success message; unsubscribing succeeds silently.
                if (state==1) {
                    showMessage("订阅成功");
                }
                subscribed = state;
                binding.openNotification.setSelected(subscribed == 1);
            }

            @Override
            public void onFailed(BaseResult execute) {
                ToastUtil.showFail(state == 0 ? "取消订阅失败" : "订阅失败");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showFail(state == 0 ? "取消订阅失败" : "订阅失败");
            }

            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                showLoading();
            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                dismissLoading();
            }
        };
        ApiClient.create(ApiService.class).setTopicSubscribeState(topicId, state).enqueue(this, callback);
    }

    /**
     * Sends topicFocus with 0 for this topic. On success it sets the result itself and calls
     * finish without going through onBackPressed, so it repeats the same result extras.
     */
    private void cancelFocus(int topicId) {
        RealCallback<OperationResponseBean> callback = new RealCallback<OperationResponseBean>(this) {

            @Override
            public void onSuccess(OperationResponseBean bean) {
                binding.exit.setVisibility(View.GONE);
                focused = 0;
                Intent intent = new Intent();
                intent.putExtra("focused", focused);
                intent.putExtra("subscribed", subscribed);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailed(BaseResult execute) {
                ToastUtil.showFail("取消关注失败");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showFail("取消关注失败");
            }

            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                showLoading();
            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                dismissLoading();
            }
        };

        ApiClient.create(ApiService.class).topicFocus(topicId, 0).enqueue(this, callback);
    }
}
