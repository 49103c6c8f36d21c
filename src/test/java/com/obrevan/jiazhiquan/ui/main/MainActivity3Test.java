/*
 * Runs the real splash and main activities under Robolectric without the AppTest host. Each test
 * starts its own test server, points both StaticValue URLs at it and clears the cached app config
 * and help codes. The splash's launch intent is captured and reused to build the main activity.
 * runUntil drives the main looper in small steps until a condition holds, and the teardown
 * destroys the main activity before stopping the server.
 */
package com.obrevan.jiazhiquan.ui.main;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseApplication;
import com.obrevan.jiazhiquan.ui.splash.SplashActivity;
import com.obrevan.jiazhiquan.util.StaticValue;
import standin.StandInServer;
import com.obrevan.jiazhiquan.view.dialog.UpdateDialog;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.NoteReadCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen shows the home tabs of the app config, checks the version, loads the help codes and handles
 * the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivity3Test {

    private StandInServer server;
    /**
     * Null until the test builds the main activity, which is why stop() checks it.
     */
    private ActivityController<MainActivity3> main;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        StaticValue.BASE_URL = server.baseUrl();
        StaticValue.BASE_H5_URL = server.baseUrl();
        // These statics outlive a single test, so clearing them makes this run fetch its own
        // config and help codes.
        BaseApplication.appConfig = null;
        NoteReadCache.helpCodes = null;
    }

    @After
    public void stop() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void homeTabsHelpCodesAndBackKey() throws Exception {
        // consent was given at an earlier start; the server orders the home tabs
        MMKV.defaultMMKV().encode("is_agree", true);
        // The tab list puts RECOMMEND before FOCUS, which the order check below expects to see as
        // 发现 before 关注.
        server.store.appIndexPageTabConfig = "RECOMMEND,FOCUS,VIDEOPOST|RECOMMEND";
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // The splash is destroyed only after the intent it started has been captured, and that
        // intent then builds the main activity.
        Intent intent = nextStarted();
        splash.pause().stop().destroy();

        // The newer version is set after the splash and before the main screen, so the main
        // screen's version check is the one that finds it.
        server.store.latestVersion = "345";
        main = Robolectric.buildActivity(MainActivity3.class, intent).setup();
        runUntil(() -> NoteReadCache.helpCodes != null && !NoteReadCache.helpCodes.isEmpty());
        runUntil(() -> updateDialog() != null && updateDialog().isAdded());
        // No minimum version is set, so the dialog may be put off, and tv_left dismisses it.
        assertFalse(updateDialog().isForce());
        updateDialog().requireView().findViewById(R.id.tv_left).performClick();
        runUntil(() -> updateDialog() == null);
        runUntil(() -> visibleTexts(main.get().getWindow().getDecorView()).containsAll(Arrays.asList("关注", "发现", "视频")));
        List<String> texts = visibleTexts(main.get().getWindow().getDecorView());
        assertTrue(texts.indexOf("发现") < texts.indexOf("关注"));

        // Back from tab 1 must not land on the user home page.
        main.get().switchTab(1);
        main.get().onBackPressed();
        assertFalse(main.get().isUserHomePage());

        main.get().onBackPressed();
        // After the first back on the home tab, 200 ms pass with no started activity; only the
        // second back starts the MAIN intent with the HOME category.
        runFor(200);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        main.get().onBackPressed();
        Intent home = nextStarted();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    private UpdateDialog updateDialog() {
        return (UpdateDialog) main.get().getSupportFragmentManager().findFragmentByTag("update");
    }

    /**
     * Collects texts depth-first in child order and skips any subtree that is not shown, so list
     * positions follow the layout and hidden tabs do not count.
     */
    private static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda keep the intent, since each call to
        // getNextStartedActivity hands an intent out only once.
        Intent[] started = new Intent[1];
        runUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void runFor(long ms) throws InterruptedException {
        // Keeps the looper running until the wall clock passes the end time, so delayed
        // main-thread work gets its chance.
        long end = System.currentTimeMillis() + ms;
        runUntil(() -> System.currentTimeMillis() > end);
    }

    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round idles the main looper for 20 ms and sleeps 10 ms of real time, so work on
        // other threads can finish; after 10 s the test fails with "timed out".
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
