package com.obrevan.jiazhiquan.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.bean.LaunchData;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import com.obrevan.jiazhiquan.eventbus.PushEvent;
import app.core.util.JsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import org.json.JSONObject;

public class MyCustomMessageService extends UmengMessageService {
    private static final String TAG = "MyCustomMessageService";

    @Override
    public void onMessage(Context context, Intent intent) {
        Log.i(TAG, "onMessage");
        // Posted before parsing, so subscribers hear of every delivery, including ones whose body
        // later fails to parse.
        EventBus.getDefault().post(new PushEvent());
        try {
            // A missing or malformed body makes the JSONObject constructor throw; the catch below
            // swallows it.
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            // Any display_type other than these two is ignored without a notification.
            if("notification".equals(msg.display_type)){
                handleNotificationMessage(msg);
            } else if("custom".equals(msg.display_type)){
                handleCustomMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Supplies the click intent for custom messages; returning null leaves those notifications
     * without a content intent.
     */
    public android.app.PendingIntent getClickPendingCustomIntent(android.content.Context context, com.umeng.message.entity.UMessage msg) {
        return null;
    }

    private void handleNotificationMessage(UMessage msg){
        Log.i(TAG, "handleNotificationMessage: " + msg.toString());
        System.out.println(JsonUtils.toJson(msg));
        NotificationManager mManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //自定义channel名称
            String channel = "jzq_notice";

            // Created only when absent; Android keeps an existing channel's importance, so edits
            // to these settings do not reach devices that already have it.
            if (mManager.getNotificationChannel(channel) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(channel,
                        "\u4ef7\u503c\u5708\u901a\u77e5", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                mManager.createNotificationChannel(notificationChannel);
            }
            builder = new Notification.Builder(this, channel);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true);
        //这里的setSmallIcon是必须的,而且要小图标，大图标显示不了！
        if (Build.MANUFACTURER.contains("samsung")){
            builder.setSmallIcon(R.drawable.ic_launcher_transparent);
        }else{
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }

        // Built before the notification so it can be attached as the content intent below.
        PendingIntent clickIntent = getClickPendingIntent(this, msg);

        // getNotification is the older equivalent of build(); the result is posted under an id
        // taken from elapsedRealtime, so messages normally get separate ids, but two posted in the
        // same millisecond share one and the later replaces the earlier.
        Notification notification = builder.getNotification();
        // 设置通知删除事件的回调
        notification.deleteIntent = getDismissPendingIntent(this, msg);
        //设置点击通知的回调
        notification.contentIntent = clickIntent;
        // 显示通知栏
        mManager.notify((int) SystemClock.elapsedRealtime(), notification);
        // Reports the display to Umeng only after the notification has been posted.
        UTrack.getInstance().trackMsgShow(msg,notification);
    }

    private void handleCustomMessage(UMessage msg){
        Log.i(TAG, "handleCustomMessage: " + msg.getRaw().toString());
        NotificationManager mManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //自定义channel名称
            String channel =  "upush_default";
            //自定义channel的显示名称
            String channelName =  null;
            // The display name comes from the push SDK, so this channel is labelled the same way
            // as the SDK's own notifications.
            channelName = PushAgent.getInstance(this).getNotificationChannelName();
            // If "upush_default" already exists, it is reused with its existing name and
            // importance.
            if (mManager.getNotificationChannel(channel) == null) {
                NotificationChannel notificationChannel = new
                        NotificationChannel(channel, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                mManager.createNotificationChannel(notificationChannel);
            }
            builder = new Notification.Builder(this, channel);
        } else {
            builder = new Notification.Builder(this);
        }
        // Unlike the notification path there is no setDefaults here, so before Android O these
        // appear without the default sound, vibration or lights.
        builder.setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (Build.MANUFACTURER.contains("samsung")){
            builder.setSmallIcon(R.drawable.ic_launcher_transparent);
        }else{
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }

        PendingIntent clickIntent = getClickPendingCustomIntent(this, msg);

        Notification notification = builder.getNotification();
        // 设置通知删除事件的回调
        notification.deleteIntent = getDismissPendingIntent(this, msg);
        //设置点击通知的回调
        notification.contentIntent = clickIntent;
        // 显示通知栏
        mManager.notify((int) SystemClock.elapsedRealtime(), notification);
        UTrack.getInstance().trackMsgShow(msg, notification);
    }

    public PendingIntent getDismissPendingIntent(Context context, UMessage msg) {
        // Delegates to a fresh UmengMessageHandler so dismissal is reported the way the SDK's
        // default handler reports it.
        return new UmengMessageHandler().getDismissPendingIntent(context, msg);
    }

    // 点击通知时通过deeplink打开应用，并携带推送内容
    public PendingIntent getClickPendingIntent(Context context, UMessage msg) {

        // Assumes extra is non-null; a null map throws here, and onMessage's catch then drops the
        // whole notification.
        Map<String, String> body = msg.extra;
        PushMessageBean pushMessageBean = new PushMessageBean();
        pushMessageBean.setType(body.get("type"));
        String msgStr = body.get("content");
        Gson gson = new Gson();
        // With an empty or absent "content" only the type is set; for example, extra {type:"2"}
        // serializes to a bean holding just that type.
        if(!TextUtils.isEmpty(msgStr)){
            pushMessageBean.setContent(gson.fromJson(msgStr, PushMessageBean.Content.class));
        }
        msgStr = gson.toJson(pushMessageBean);
        System.out.println("MyCustomMessageService msgStr: " + msgStr);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The timestamp makes each URI distinct, so successive clicks do not carry identical data.
        String uri = "obrevan://jiazhiquan/open?t=" + System.currentTimeMillis();
        // LaunchData gets five empty fields and the serialized bean as its last one, and the whole
        // LaunchData JSON is percent-encoded into the data query parameter.
        Uri uri1 = Uri.parse(uri + "&data=" + Uri.encode(JsonUtils.toJson(new LaunchData("","","","","",msgStr))));
        intent.setData(uri1);

        // FLAG_IMMUTABLE exists only from API 23, and Android 12 requires a mutability flag, so it
        // is added when available.
        int flags = PendingIntent.FLAG_CANCEL_CURRENT;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        // The request code is the clock value truncated to int, so it changes from one call to the
        // next.
        return PendingIntent.getActivity(context,(int) System.currentTimeMillis(), intent, flags);
    }
}
