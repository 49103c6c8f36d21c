// Stand-in for the face-verification core (faceverify, shipped inside the Aliyun face SDK; not served): no
// face scan or verification service runs here; the outcomes of a validate request.
package faceverify;

public interface ValidateCallback {
    void onSuccess();

    void onValidateFail(String code, String msg, String result);

    void onServerError(String code, String msg);

    void onError(String code, String msg);

    void onResultCode(int code, String msg);
}
