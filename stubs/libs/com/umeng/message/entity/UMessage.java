// Stand-in for the Umeng push SDK (com.umeng.message; the served 6.0.1 has an older API than the code
// uses): no push service is reachable here, this only reads a push message's JSON (display_type,
// body.title/text/ticker, extra) as the real SDK delivers it.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String display_type;
    public String title;
    public String text;
    public String ticker;
    public Map<String, String> extra = new HashMap<>();
    private final JSONObject mRaw;

    /**
     * Only display_type, body's title, text and ticker, and the extra map are read, while the
     * SDK's UMessage also fills fields such as the message id, custom content, url and activity.
     */
    public UMessage(JSONObject json) throws JSONException {
        mRaw = json;
        display_type = json.getString("display_type");
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            title = body.optString("title", null);
            text = body.optString("text", null);
            ticker = body.optString("ticker", null);
        }
        JSONObject ext = json.optJSONObject("extra");
        if (ext != null) {
            Iterator<String> keys = ext.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, ext.getString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return mRaw;
    }
}
