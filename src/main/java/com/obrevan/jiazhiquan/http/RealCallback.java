/*
 * Adapts Retrofit callbacks for BaseResult responses into three subclass hooks: onSuccess receives
 * the unwrapped data, onFailed receives a server or synthesized BaseResult, and onError receives
 * an ApiException built by parseThrowable. onResponse and onFailure are final, so subclasses
 * supply only the hooks. When a result reports an invalid token, tokenInvalid runs after onFailed.
 * It clears the stored login and search keys in MMKV, then hands posting LoginSuccessEvent and
 * JumpPage.goToOneKeyLog to DelayedRunner.runOnMain.
 */
package com.obrevan.jiazhiquan.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.obrevan.jiazhiquan.http.bean.AuthorBean;
import com.obrevan.jiazhiquan.push.helper.PushHelper;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import com.obrevan.jiazhiquan.eventbus.LoginSuccessEvent;
import app.core.util.DelayedRunner;
import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiCallback;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class RealCallback<T> implements ApiCallback<BaseResult<T>> {

    /**
     * Kept only so onResponse can pass it to tokenInvalid, which needs it for the push alias call
     * and the page jump.
     */
    private Context context;

    public RealCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onFailure(@NonNull Call<BaseResult<T>> call, Throwable error) {
        Log.d("TAG", "onFailure: "+error);
        ApiException e = parseThrowable(error);
        Objects.requireNonNull(e);
        onError(e);
    }

    @Override
    public final void onResponse(@NonNull Call<BaseResult<T>> call, Response<BaseResult<T>> response) {
        // Retrofit returns a null body for non-2xx statuses, and also when the body could not be
        // converted, so that case falls through to the synthesized result below.
        BaseResult<T> result = response.body();
        if (result != null) {
            if (result.isSuccess()) {
                onSuccess(result.getData());
            } else {
                // onFailed runs before tokenInvalid, so the subclass reacts to the failure before
                // the stored session is cleared and the jump is queued.
                if (result.isTokenInvalid()) {
                    onFailed(result);
                    tokenInvalid(context, result);
                } else {
                    onFailed(result);
                }
            }
        } else {
            // Carries the HTTP status, for example 500, plus a fixed server-error message, so
            // onFailed always gets a non-null result even without a body.
            BaseResult<T> baseResult = new BaseResult<>();
            baseResult.setStatusCode(response.code());
            baseResult.setErrorMessage("服务器错误");
            onFailed(baseResult);
        }
    }

    public abstract void onSuccess(T result);

    public abstract void onFailed(BaseResult response);

    public abstract void onError(ApiException e);

    /**
     * The order of checks matters: ConnectException is a subclass of SocketException, so it must
     * be tested first to get its own network message. An ApiException is passed through unchanged.
     */
    @NonNull
    public ApiException parseThrowable(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else {
            String msg;
            if (e instanceof HttpException) {
                msg = "服务异常";
                HttpException hte = (HttpException) e;

                // Only 400, 401, 403 and 404 get specific messages; any other code, such as 502,
                // keeps the general service-error text set above.
                switch (hte.code()) {
                    case 401:
                        msg = "身份未授权";
                        break;
                    case 400:
                        msg = "参数错误";
                        break;
                    case 403:
                        msg = "禁止访问";
                        break;
                    case 404:
                        msg = "地址未找到";
                        break;
                    default:
                        break;
                }
                return new ApiException(msg, hte);

            } else if (e instanceof UnknownHostException) {
                return new ApiException("", e);
            } else if (e instanceof ConnectException) {
                return new ApiException("网络异常，请检查网络", e);
            } else if (e instanceof SocketException) {
                return new ApiException("服务异常", e);
            } else if (e instanceof SocketTimeoutException) {
                return new ApiException("响应超时", e);
            } else {
                msg = "请求失败";
                return new ApiException(msg, e);
            }
        }
    }

    /**
     * token 失效 重新登录
     */
    public synchronized void tokenInvalid(Context context,BaseResult response) {

        // 解除推送别名
        String infoStr = MMKV.defaultMMKV().decodeString("info");
        // Any failure here, such as malformed JSON in info or a null parse result, is caught and
        // logged, so the keys below are still removed.
        try {
            if (!TextUtils.isEmpty(infoStr)) {
                AuthorBean user = new Gson().fromJson(infoStr, AuthorBean.class);
                PushHelper.removeAlias(context, user.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drops the token and user info together with the cached search keys, so the next login
        // starts with empty search history.
        MMKV.defaultMMKV().remove("token");
        MMKV.defaultMMKV().remove("info");
        MMKV.defaultMMKV().remove("stock_search");
        MMKV.defaultMMKV().remove("posts_search");
        MMKV.defaultMMKV().remove("posts_search_list");
        MMKV.defaultMMKV().remove("circle_search");
        DelayedRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new LoginSuccessEvent());
                JumpPage.goToOneKeyLog(context);
            }
        });
    }


}
