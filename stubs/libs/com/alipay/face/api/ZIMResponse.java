// Stand-in for Aliyun face verification (com.alipay.face.api, ZIM; not served): no verification service
// or camera check can run here, this is the result handed to the callback.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
}
