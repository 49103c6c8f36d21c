package com.obrevan.jiazhiquan.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import com.obrevan.jiazhiquan.eventbus.NetStateChangeEvent;

/**
 * Registered by MainActivity3 for CONNECTIVITY_ACTION: tells the screens that the network state changed.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new NetStateChangeEvent());
    }
}
