// Stand-in for Aliyun face verification (com.alipay.face.api, ZIM; not served): no verification service
// or camera check can run here, this receives the verification result.
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
