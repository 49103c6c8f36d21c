/*
 * Holds one WeChat API handle, created on first use, and sends share and sign-in requests through
 * it. Every request first tells its callback that it started. It then checks that WeChat is
 * installed and sends the request. A missing app or a refused send is turned into onError, with an
 * SDK error code and a short Chinese message. The callback is optional throughout: a null callback
 * just skips the reports.
 */
package app.share;

import com.obrevan.jiazhiquan.base.BaseApplication;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends shares and sign-in requests to WeChat through its open SDK. A request that WeChat does
 * not take (not installed, or sending fails) is reported to the callback as an error at once.
 */
public class WxShareHelper {

    /** The app's WeChat open-platform id (not known here; set for a real WeChat build). */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static final WxShareHelper INSTANCE = new WxShareHelper();

    /**
     * Created by api() on first use and then kept; because the helper is a single static instance,
     * the whole app shares this one handle.
     */
    private IWXAPI api;

    private WxShareHelper() {
    }

    public static WxShareHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the handle with the application context and registers APP_ID only on the first call,
     * so WeChat is not touched until a share or sign-in is asked for.
     */
    private IWXAPI api() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(BaseApplication.getAppContext(), APP_ID, true);
            api.registerApp(APP_ID);
        }
        return api;
    }

    /** Shares the message to a chat (SendMessageToWX.Req.WXSceneSession) or the timeline. */
    public void share(WXMediaMessage message, int scene, WxShareCallback callback) {
        if (callback != null) {
            callback.onStart(scene);
        }
        if (!api().isWXAppInstalled()) {
            if (callback != null) {
                callback.onError(scene, BaseResp.ErrCode.ERR_UNSUPPORT, "未安装微信");
            }
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is "share" followed by the current time in milliseconds, so requests sent in
        // different milliseconds carry different tags.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // A false return from sendReq means WeChat did not accept the request, and the callback
        // hears of it at once; when the send succeeds, nothing more is reported from this method.
        if (!api().sendReq(req) && callback != null) {
            callback.onError(scene, BaseResp.ErrCode.ERR_SENT_FAILED, "分享失败");
        }
    }

    /**
     * Does exactly what share does.
     */
    public void shareMessage(WXMediaMessage message, int scene, WxShareCallback callback) {
        share(message, scene, callback);
    }

    public void sendMessage(WXMediaMessage message, int scene, WxShareCallback callback) {
        share(message, scene, callback);
    }

    /** Asks WeChat for a sign-in code (scope snsapi_userinfo). */
    public void login(WxAuthCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        if (!api().isWXAppInstalled()) {
            if (callback != null) {
                callback.onError(BaseResp.ErrCode.ERR_UNSUPPORT, "未安装微信");
            }
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is "login" followed by the current time in milliseconds, which gives each
        // sign-in request its own tag.
        req.state = "login" + System.currentTimeMillis();
        if (!api().sendReq(req) && callback != null) {
            callback.onError(BaseResp.ErrCode.ERR_SENT_FAILED, "授权失败");
        }
    }

    /**
     * Does exactly what login does.
     */
    public void startAuth(WxAuthCallback callback) {
        login(callback);
    }
}
