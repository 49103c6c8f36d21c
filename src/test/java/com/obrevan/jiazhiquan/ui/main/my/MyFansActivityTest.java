package com.obrevan.jiazhiquan.ui.main.my;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.util.StaticValue;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J21: the fans list shows who follows the user, and following one back is stored by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFansActivityTest {

    private StandInServer server;
    private ActivityController<MyFansActivity> controller;

    @Before
    public void start() {
        server = StandInServer.start();
        StaticValue.BASE_URL = server.baseUrl();
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private Store.User user(String mobile) {
        server.store.sendSms(mobile);
        return server.store.loginByCode(mobile, server.store.lastSmsCode(mobile));
    }

    @Test
    public void fanFollowedBack() {
        Store.User me = user("13800000004");
        Store.User fan = user("13800000005");
        server.store.follows.add(fan.id + " " + me.id);
        MMKV.defaultMMKV().encode("token", server.store.newToken(me));

        controller = Robolectric.buildActivity(MyFansActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_list);
        runUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(0) != null
                    && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_follow) != null;
        });
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_follow).performClick();
        runUntil(() -> server.store.follows.contains(me.id + " " + fan.id));
    }

    private static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
