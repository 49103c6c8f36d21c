// Stand-in for the Umeng push SDK (com.umeng.message; the served 6.0.1 has an older API than the code
// uses): no push service is reachable here, this reads the message that a vendor-channel notification
// carried in its intent ("body") and hands it to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public abstract class UmengNotifyClick {
    public abstract void onMessage(UMessage msg);

    public void onCreate(Activity activity, Intent intent) {
        handle(intent);
    }

    public void onNewIntent(Intent intent) {
        handle(intent);
    }

    private void handle(Intent intent) {
        String body = intent == null ? null : intent.getStringExtra("body");
        if (body == null) {
            return;
        }
        try {
            onMessage(new UMessage(new JSONObject(body)));
        } catch (Exception e) {
            Log.e("UmengNotifyClick", "bad message body", e);
        }
    }
}
