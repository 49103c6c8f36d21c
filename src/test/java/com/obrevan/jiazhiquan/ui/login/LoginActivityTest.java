package com.obrevan.jiazhiquan.ui.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.util.EnumTools;
import com.obrevan.jiazhiquan.util.StaticValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J04: the SMS-code login asks the server for a code and enables the login button once the code
 * is typed. (Sending the login itself needs the hidden signing key: phone logins stop there.)
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StandInServer server;
    private ActivityController<LoginActivity> controller;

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
    public void smsCodeRequestedAndLoginEnabled() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("log_type", EnumTools.LogType.VERIFICATION_CODE);
        controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity activity = controller.get();

        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("13800000003");
        activity.findViewById(R.id.tv_send).performClick();
        runUntil(() -> server.store.lastSmsCode("13800000003") != null);
        runFor(200);
        assertFalse(activity.findViewById(R.id.tv_log_find_password).isEnabled());

        ((EditText) activity.findViewById(R.id.et_verification_code)).setText(server.store.lastSmsCode("13800000003"));
        assertTrue(activity.findViewById(R.id.tv_log_find_password).isEnabled());
    }

    private static void runFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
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
