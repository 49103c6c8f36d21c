/*
 * Stages of a share, reported by WxShareHelper.share: onStart first, then onError when WeChat
 * cannot take the share.
 */
package app.share;

/**
 * Progress of a WeChat share, with the scene it was sent to.
 */
public interface WxShareCallback {
    void onStart(int scene);

    void onResult(int scene);

    void onError(int scene, int errCode, String errMsg);

    void onCancel(int scene);
}
