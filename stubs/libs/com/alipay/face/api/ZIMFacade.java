// Stand-in for Aliyun face verification (com.alipay.face.api, ZIM; not served): no verification service
// or camera check can run here, so verify() answers at once with a system-error result (code
// 1001) and getMetaInfos describes the device from the platform's own values.
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

public class ZIMFacade {
    /** Result code for "verification could not run". */
    public static final int CODE_SYSTEM_ERROR = 1001;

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
        ZIMResponse response = new ZIMResponse();
        response.code = CODE_SYSTEM_ERROR;
        response.reason = "face verification not available";
        callback.response(response);
    }
}
