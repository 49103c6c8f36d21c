package com.obrevan.jiazhiquan.ui.main;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrevan.jiazhiquan.base.BaseApplication;
import com.obrevan.jiazhiquan.ui.splash.SplashActivity;
import com.obrevan.jiazhiquan.util.StaticValue;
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
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * J06: the "发现" tab shows the server's recommended notes. J08: the "视频" tab pages through the video notes.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    private StandInServer server;
    private ActivityController<MainActivity3> main;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        StaticValue.BASE_URL = server.baseUrl();
        StaticValue.BASE_H5_URL = server.baseUrl();
        BaseApplication.appConfig = null;
        MMKV.defaultMMKV().encode("is_agree", true);
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        Intent intent = nextStarted();
        splash.pause().stop().destroy();
        main = Robolectric.buildActivity(MainActivity3.class, intent).setup();
    }

    @After
    public void stop() {
        main.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void recommendTabShowsTheServersNotes() throws Exception {
        // seed: image notes 我的年度复盘 and 电池产业链梳理 are among the recommended ones
        runUntil(() -> texts().contains("我的年度复盘") || texts().contains("电池产业链梳理"));
    }

    @Test
    public void videoTabShowsTheVideoNote() throws Exception {
        runUntil(() -> texts().contains("视频"));
        click("视频");
        // seed: 三分钟看懂市盈率 is the one video note; its page shows the title
        runUntil(() -> texts().contains("三分钟看懂市盈率"));
    }

    private List<String> texts() {
        return visibleTexts(main.get().getWindow().getDecorView());
    }

    private void click(String text) {
        View view = find(main.get().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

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
        Intent[] started = new Intent[1];
        runUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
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
