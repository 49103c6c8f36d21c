// Stand-in for the face-verification core (faceverify, shipped inside the Aliyun face SDK; not served): no
// face scan or verification service runs here; so a validate request reports a server error to the
// "zimValidateCallback" it is given.
package faceverify;

import com.dtf.face.network.APICallback;

import java.util.Map;

public class ValidateApi {
    public static final ValidateApi instance = new ValidateApi();

    public boolean isRequestToken(String code) {
        return false;
    }

    public void zimValidate(Map<String, Object> params, APICallback callback) {
        // Sends no request; the params callback gets a fixed server error.
        Object cb = params.get("zimValidateCallback");
        if (cb instanceof ValidateCallback) {
            ((ValidateCallback) cb).onServerError("NETWORK_ERROR", "face verification not available");
        }
    }
}
