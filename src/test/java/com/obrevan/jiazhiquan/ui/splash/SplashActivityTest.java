/*
 * Launches SplashActivity directly through Robolectric's ActivityController, without the Host,
 * against a fresh server, and checks the consent flow end to end: the privacy dialog fragment, the
 * MMKV flag is_agree, the loaded appConfig and note_title_list, and the MainActivity3 intent.
 * runUntil drives the main looper while the network answers arrive in real time. nextStarted
 * drains the application shadow's queue of started activities. The two launches in one test share
 * MMKV, which is what lets the second one skip the dialog.
 */
package com.obrevan.jiazhiquan.ui.splash;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseApplication;
import com.obrevan.jiazhiquan.ui.main.MainActivity3;
import com.obrevan.jiazhiquan.util.StaticValue;
import standin.StandInServer;
import com.tencent.mmkv.MMKV;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first start asks for consent, then loads the app config and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Both base URLs point at the server before any launch, and appConfig is cleared so that a
        // non-null value later can only come from this run's config request.
        server = StandInServer.start();
        StaticValue.BASE_URL = server.baseUrl();
        StaticValue.BASE_H5_URL = server.baseUrl();
        BaseApplication.appConfig = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void consentOpensMainScreenAndIsAskedOnlyOnce() throws Exception {
        ActivityController<SplashActivity> first = launch();
        // The dialog is a fragment tagged "show privacy" that appears after setup, so the test
        // polls for it; until it is answered, is_agree stays false.
        runUntil(() -> privacyDialog(first.get()) != null);
        assertFalse(MMKV.defaultMMKV().decodeBool("is_agree", false));

        // Taps the dialog's tv_right button directly through its view; the assertions that follow
        // expect consent to be stored.
        privacyDialog(first.get()).requireView().findViewById(R.id.tv_right).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity3.class.getName(), main.getComponent().getClassName());
        assertTrue(MMKV.defaultMMKV().decodeBool("is_agree", false));
        assertNotNull(BaseApplication.appConfig);
        assertNotNull(MMKV.defaultMMKV().decodeString("note_title_list"));
        assertTrue(first.get().isFinishing());
        // The first activity is walked through the rest of its lifecycle by hand, since nothing
        // else ends it here.
        first.pause().stop().destroy();

        // is_agree is now true in MMKV, so this launch goes straight to the main screen without a
        // dialog fragment.
        ActivityController<SplashActivity> second = launch();
        main = nextStarted();
        assertEquals(MainActivity3.class.getName(), main.getComponent().getClassName());
        assertNull(privacyDialog(second.get()));
        second.pause().stop().destroy();
    }

    private static ActivityController<SplashActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    private static Fragment privacyDialog(SplashActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("show privacy");
    }

    private static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        // The one-element array carries the polled intent out of the lambda;
        // getNextStartedActivity consumes each intent it returns, so the same one is never seen
        // twice.
        runUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Runs the main looper (in real time, as the network answers come in) until the condition holds. */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of real time at most; each round advances the main looper 20 ms of its clock
        // and sleeps 10 ms so the network threads can answer.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }
}
