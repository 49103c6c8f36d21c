// Stand-in for Aliyun face verification (com.alipay.face.api, ZIM; not served): no verification service
// or camera check can run here, this hands out the facade for the context.
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade(context);
    }
}
