// Stand-in for Aliyun face verification (com.alipay.face.api, ZIM; not served): no verification service
// or camera check can run here. verify() asks the person at the device for the result in a plain
// dialog and hands it to the callback as the SDK would: 1000 passed, 2006 not passed, 1003 left by
// the user. getMetaInfos describes the device from the platform's own values.
package com.alipay.face.api;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

public class ZIMFacade {
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_USER_CANCEL = 1003;
    public static final int CODE_FAILED = 2006;

    private final Context context;

    ZIMFacade(Context context) {
        this.context = context;
    }

    public static String getMetaInfos(Context context) {
        try {
            return new JSONObject()
                    .put("deviceType", "android")
                    .put("appName", context.getPackageName())
                    .put("osVersion", Build.VERSION.RELEASE)
                    .put("deviceModel", Build.MODEL)
                    .toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle("人脸验证")
                .setMessage("验证结果")
                .setPositiveButton("验证通过", (d, w) -> callback.response(response(CODE_SUCCESS, "passed")))
                .setNegativeButton("验证不通过", (d, w) -> callback.response(response(CODE_FAILED, "not passed")))
                .setNeutralButton("退出", (d, w) -> callback.response(response(CODE_USER_CANCEL, "user cancel")))
                .setCancelable(false)
                .show();
    }

    private static ZIMResponse response(int code, String reason) {
        ZIMResponse response = new ZIMResponse();
        response.code = code;
        response.reason = reason;
        return response;
    }
}
