/*
 * Stages of a WeChat sign-in, reported by WxShareHelper.login: onStart first, then onError when
 * WeChat cannot take the request.
 */
package app.share;

/**
 * Progress of a WeChat sign-in; onComplete gets the authorisation code.
 */
public interface WxAuthCallback {
    void onStart();

    void onComplete(String code);

    void onError(int errCode, String errMsg);

    void onCancel();
}
