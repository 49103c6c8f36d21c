package com.obrevan.jiazhiquan.ui.main.msg;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.obrevan.jiazhiquan.R;
import app.ui.main.msg.NoticeAdapter;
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
 * The notices screen lists the user's notices and marks them read.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    /**
     * A fresh server is made for each test, so one test's store changes never reach another.
     */
    private StandInServer server;
    private ActivityController<NoticeActivity> controller;

    @Before
    public void start() {
        server = StandInServer.start();
        // BASE_URL is static and must be set before the activity is built, so that its requests
        // reach this server.
        StaticValue.BASE_URL = server.baseUrl();
    }

    @After
    public void stop() {
        // The controller stays null if the test failed before building the activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void noticesListedAndRead() {
        // The store issues the SMS code, and the login uses it through lastSmsCode, so no fixed
        // code is needed.
        server.store.sendSms("13800000002");
        Store.User user = server.store.loginByCode("13800000002", server.store.lastSmsCode("13800000002"));
        MMKV.defaultMMKV().encode("token", server.store.newToken(user));
        Store.Message notice = new Store.Message();
        // newId gives the notice its own id, which is also its key in the messages map.
        notice.id = server.store.newId();
        notice.userId = user.id;
        notice.type = 0;
        notice.title = "系统通知";
        notice.content = "欢迎";
        notice.createAt = Store.now();
        server.store.messages.put(notice.id, notice);

        controller = Robolectric.buildActivity(NoticeActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv);
        // Three things must all hold: the adapter is set, the server has marked the notice read,
        // and the adapter holds exactly the one notice.
        runUntil(() -> list.getAdapter() != null && notice.read
                && ((NoticeAdapter) list.getAdapter()).getData().size() == 1);
    }

    private static void runUntil(BooleanSupplier done) {
        // The deadline is 5 seconds from the first call.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            // Fails with "timed out" once the deadline passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Advancing the main looper by 20 ms runs callbacks posted by background work, such as
            // network results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The short sleep lets background threads move forward between looper passes. An
                // interrupt is rethrown unchecked.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
