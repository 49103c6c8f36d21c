/*
 * Runs on OkHttp's thread for every request made through ApiClient's client, copying the request
 * with extra headers set. The token is read fresh from MMKV each time, so logging in or out takes
 * effect on the next request without rebuilding the client.
 */
package com.obrevan.jiazhiquan.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obrevan.jiazhiquan.util.StaticValue;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import app.core.util.AppUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the login token (MMKV "token"), the device id, the channel and the device info to every
 * request. The three device values are also read by the H5 pages.
 */
public class HeaderInterceptor implements Interceptor {
    /**
     * Computed once when the class loads and shared as public static fields; null values are sent
     * as empty headers.
     */
    public static String deviceId = AppUtils.getDeviceId();
    public static String channel = AppUtils.getUmengChannel();
    public static String deviceInfo = AppUtils.getDeviceInfo();

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = MMKV.defaultMMKV().decodeString(StaticValue.TOKEN);
        if (!TextUtils.isEmpty(token)) {
            // header replaces any existing Authorization value instead of adding a second one; an
            // empty or missing token sends none.
            builder.header("Authorization", "Bearer " + token);
        }
        builder.header("deviceId", nullToEmpty(deviceId));
        builder.header("channel", nullToEmpty(channel));
        builder.header("deviceInfo", nullToEmpty(deviceInfo));
        return chain.proceed(builder.build());
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
