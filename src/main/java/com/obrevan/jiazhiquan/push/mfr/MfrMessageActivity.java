package com.obrevan.jiazhiquan.push.mfr;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.bean.LaunchData;
import com.obrevan.jiazhiquan.push.PushMessageBean;
import com.google.gson.Gson;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

import app.core.util.JsonUtils;

import java.util.Map;

public class MfrMessageActivity extends Activity {
    private final static String TAG = "MfrMessageActivity";

    /**
     * Initialized with the instance, so it is ready before onCreate forwards the launch intent.
     */
    private final UmengNotifyClick mNotificationClick = new UmengNotifyClick() {
        @Override
        public void onMessage(UMessage msg) {
            try {
                // runOnUiThread runs the action immediately when already on the UI thread, and
                // then this catch covers its failures; otherwise the action is queued and its
                // failures are not caught here.
                runOnUiThread(() -> launchFromMessage(msg));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void launchFromMessage(UMessage msg) {
            Log.d(TAG, "body: " + msg.getRaw().toString());
            // Same payload mapping as the click intent in MyCustomMessageService, so both entry
            // points hand the app the same data format; a null extra throws.
            Map<String, String> body = msg.extra;
            PushMessageBean pushMessageBean = new PushMessageBean();
            pushMessageBean.setType(body.get("type"));
            String msgStr = body.get("content");
            Gson gson = new Gson();
            if(!TextUtils.isEmpty(msgStr)){
                pushMessageBean.setContent(gson.fromJson(msgStr, PushMessageBean.Content.class));
            }
            msgStr = gson.toJson(pushMessageBean);
            System.out.println("MfrMessageActivity msgStr: " + msgStr);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String uri = "obrevan://jiazhiquan/open?t=" + System.currentTimeMillis();
            Uri uri1 = Uri.parse(uri + "&data=" + Uri.encode(JsonUtils.toJson(new LaunchData("","","","","",msgStr))));
            intent.setData(uri1);
            // Zero animations with finish right after keep the handoff from this splash screen to
            // the opened screen without a visible transition.
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_splash);
        // Lets the SDK read the message from the intent that started this activity.
        mNotificationClick.onCreate(this, getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Covers a later click delivered to an instance that already exists.
        mNotificationClick.onNewIntent(intent);
    }
}
