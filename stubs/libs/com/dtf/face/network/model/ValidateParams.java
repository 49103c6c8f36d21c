// Stand-in for the Aliyun face-verification SDK (com.dtf.*, not served): no face scan can run here; the validate request, only collected.
package com.dtf.face.network.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.dtf.toyger.base.face.ToygerFaceAttr;

import java.util.HashMap;
import java.util.Map;

public class ValidateParams {
    private final Map<String, Object> mValues = new HashMap<>();

    private ValidateParams put(String key, Object value) {
        mValues.put(key, value);
        return this;
    }

    public Map<String, Object> getValues() {
        return mValues;
    }

    public ValidateParams setZimId(String zimId) {
        return put("zimId", zimId);
    }

    public ValidateParams setContext(Context context) {
        return put("context", context);
    }

    public ValidateParams setPubKey(String pubKey) {
        return put("pubKey", pubKey);
    }

    public ValidateParams setMetaInfo(String metaInfo) {
        return put("metaInfo", metaInfo);
    }

    public ValidateParams setUploadFaceImageMd5(String md5) {
        return put("uploadFaceImageMd5", md5);
    }

    public ValidateParams setProtocolContent(String content) {
        return put("protocolContent", content);
    }

    public ValidateParams setOssVerifyVideo(String file) {
        return put("ossVerifyVideo", file);
    }

    public ValidateParams setOssVerifyVideoMd5(String md5) {
        return put("ossVerifyVideoMd5", md5);
    }

    public ValidateParams setOssFaceFile(String file) {
        return put("ossFaceFile", file);
    }

    public ValidateParams setOssPhotinusMetaFile(String file) {
        return put("ossPhotinusMetaFile", file);
    }

    public ValidateParams setOssPhotinusVideoFile(String file) {
        return put("ossPhotinusVideoFile", file);
    }

    public ValidateParams setFaceImage(Bitmap faceImage) {
        return put("faceImageBitmap", faceImage);
    }

    public ValidateParams setFaceImage(byte[] faceImage) {
        return put("faceImage", faceImage);
    }

    public ValidateParams setFaceAttr(ToygerFaceAttr faceAttr) {
        return put("faceAttr", faceAttr);
    }

    public ValidateParams setOcrInfo(OCRInfo ocrInfo) {
        return put("ocrInfo", ocrInfo);
    }

    public ValidateParams setDeviceToken(String deviceToken) {
        return put("deviceToken", deviceToken);
    }

    public ValidateParams setOcrFrontBitmap(Bitmap bitmap) {
        return put("ocrFrontBitmap", bitmap);
    }

    public ValidateParams setVerifyContent(String content) {
        return put("verifyContent", content);
    }

    public ValidateParams setVerifyContentSig(String sig) {
        return put("verifyContentSig", sig);
    }

    public ValidateParams setFaceInfo(String faceInfo) {
        return put("faceInfo", faceInfo);
    }
}
