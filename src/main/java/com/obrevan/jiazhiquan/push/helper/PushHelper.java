/*
 * Sets up Umeng push in two steps: preInit registers the app key and secret and pre-initializes
 * the common SDK, and init fully initializes it, installs handlers, routes delivery to
 * MyCustomMessageService, registers the device and then the Xiaomi, Huawei, OPPO and vivo
 * channels. All keys come from PushConstants. When registration succeeds, the user JSON stored
 * under "info" in the default MMKV instance is parsed and its id is bound as a push alias of type
 * "default". setAlias and removeAlias share that alias type, so an alias set by one can be removed
 * by the other with the same user id.
 */
package com.obrevan.jiazhiquan.push.helper;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.obrevan.jiazhiquan.http.bean.AuthorBean;
import com.obrevan.jiazhiquan.push.MyCustomMessageService;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushHelper {
    private static final String TAG = "PushHelper";

    // init: 初始化推送
    public static void init(final Context context) {
        // init: 初始化， 会初始化所有umeng提供的通用组件。
        UMConfigure.init(context, PushConstants.APP_KEY, PushConstants.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, PushConstants.MESSAGE_SECRET);
        final PushAgent mPushAgent = PushAgent.getInstance(context);
        // Runs before register, so the handler and service class are already set on the agent when
        // registration starts.
        pushSetting(context);
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回 deviceToken deviceToken是推送消息的唯一标志
                Log.i(TAG,"deviceToken --> " + deviceToken);
                // MMKV's default instance must already be initialized for this read to work.
                MMKV kv = MMKV.defaultMMKV();
                String authorJson = kv.decodeString("info");
                AuthorBean authorBean = null;
                try {
                    // With no stored user JSON no alias is bound; the device token alone stays
                    // registered.
                    if(!TextUtils.isEmpty(authorJson)){
                        Gson gson = new Gson();
                        authorBean = gson.fromJson(authorJson, AuthorBean.class);
                        // A parse failure, or a null bean from JSON "null", throws into the catch
                        // below, so registration success is never undone by alias problems.
                        setAlias(context, authorBean.getId());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String errCode, String errDesc) {
                // Failure is only logged; registration is not retried here.
                Log.e(TAG,"register failure：--> " + "code:" + errCode + ",desc:" + errDesc);
            }
        });
        // Called right after register returns, without waiting for either callback.
        registerDeviceChannel(context);
    }

    //preInit: 预初始化 预获取deviceToken，不会初始化推送的sdk和其他三方的sdk,建议在Application的onCreate函数中调用。
    public static void preInit(Context context) {
        PushAgent.setup(context, PushConstants.APP_KEY, PushConstants.MESSAGE_SECRET);
        UMConfigure.preInit(context, PushConstants.APP_KEY, PushConstants.CHANNEL);
    }

    private static void pushSetting(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setDisplayNotificationNumber(0);
        //自定义消息的回调方法
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 自定义消息的回调方法
             * */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // The SDK's default handling runs first; the override only adds a log line.
                super.dealWithCustomMessage(context,  msg);
                Log.i(TAG,"custom receiver:" + msg.getRaw().toString());
            }
            /**
             * 自定义通知栏样式的回调方法
             * */
            @Override
            public@Nullable
            Notification getNotification(Context context, UMessage msg) {
                // Returns whatever the base class builds, so the notification style is unchanged.
                return super.getNotification(context,  msg);
            }
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context,  msg);
                Log.i(TAG,"notification receiver:" + msg.getRaw().toString());
            }
        };
        // The same agent then also gets MyCustomMessageService as its push intent service class
        // below.
        mPushAgent.setMessageHandler(messageHandler);
        /**
         * 通知点击的回调处理，只打印日志，未设置到PushAgent
         * */
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
                Log.i(TAG,"click dismissNotification: " + msg.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                Log.i(TAG,"click launchApp: " + msg.getRaw().toString());
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                Log.i(TAG,"click openActivity: " + msg.getRaw().toString());
            }
        };
        //使用完全自定义处理
        mPushAgent.setPushIntentServiceClass(MyCustomMessageService.class);
    }

    //各个厂商相关通道注册 不想要对应的小米 oppo 华为通道 注释掉即可
    private static void registerDeviceChannel(Context context) {
        //注册小米推送
        MiPushRegistar.register(context, PushConstants.MI_ID, PushConstants.MI_KEY);
        //注册华为推送
        HuaWeiRegister.register((Application) context.getApplicationContext());
        //注册oppo推送
        OppoRegister.register(context, PushConstants.OPPO_KEY, PushConstants.OPPO_SECRET);
        //注册vivo推送
        VivoRegister.register(context);
    }

    /**
     * Uses alias type "default", matching setAlias, so the same userId removes the binding that
     * setAlias made.
     */
    public static void removeAlias(Context context, String userId) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        String token = pushAgent.getRegistrationId();
        // The result is only logged; a failed removal is not retried.
        PushAgent.getInstance(context).deleteAlias(userId, "default", new UPushAliasCallback() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.i(TAG,"removeAlias " +  isSuccess + " msg:" + message);
            }
        });
    }

    /**
     * Called from the registration success callback with the stored user's id, and usable directly
     * with any user id.
     */
    public static void setAlias(Context context, String userId) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        String token = pushAgent.getRegistrationId();
        // Outcome only logged; on failure the device stays reachable by token but not by this
        // alias.
        PushAgent.getInstance(context).setAlias(userId, "default", new UPushAliasCallback() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.i(TAG,"setAlias " +  isSuccess + " msg:" + message);
            }
        });
    }
}
