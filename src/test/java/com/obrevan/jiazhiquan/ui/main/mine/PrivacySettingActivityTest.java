package com.obrevan.jiazhiquan.ui.main.mine;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J34: the privacy settings show the server's values and a changed visibility is stored by the
 * server and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    private StandInServer server;
    private ActivityController<PrivacySettingActivity> controller;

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

    @Test
    public void thumbsUpListMadePrivate() {
        server.store.sendSms("13800000001");
        Store.User user = server.store.loginByCode("13800000001", server.store.lastSmsCode("13800000001"));
        MMKV.defaultMMKV().encode("token", server.store.newToken(user));

        controller = Robolectric.buildActivity(PrivacySettingActivity.class).setup();
        TextView thumbups = controller.get().findViewById(R.id.tv_thumbups);
        runUntil(() -> "公开".contentEquals(thumbups.getText()));

        controller.get().findViewById(R.id.ll_thumbups).performClick();
        runUntil(() -> dialog() != null && dialog().getView() != null);
        dialog().requireView().findViewById(R.id.tv_private).performClick();

        runUntil(() -> "仅自己可见".contentEquals(thumbups.getText()));
        assertEquals(1, user.likePostRecordsHidden);
        assertEquals(0, user.collectPostRecordsHidden);
    }

    private DialogFragment dialog() {
        return (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("PrivacySelectDialog");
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
