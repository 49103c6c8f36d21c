package com.obrevan.jiazhiquan.ui.main.my;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.ui.main.activity.ActivityHistoryActivity;
import com.obrevan.jiazhiquan.ui.main.mine.invite.MInviteActivity;
import com.obrevan.jiazhiquan.ui.main.mine.score.ScoreActivity;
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
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J25 a new address (region picked level by level) is stored and listed; J26 the points screen shows
 * the user's points and tasks; J30 the history screen lists the ended activities; J31 the invite
 * screen shows whom the user invited. Seed: user 1 (13800000001) has 42 points (120 to start with, 22 from tasks, 100 spent) and invited user 3 (数据控);
 * 春季读书会 has ended, 夏季征文 has not.
 */
@RunWith(RobolectricTestRunner.class)
public class MineServicesTest {

    private StandInServer server;
    private Store.User user;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void start() {
        server = StandInServer.start();
        StaticValue.BASE_URL = server.baseUrl();
        server.store.sendSms("13800000001");
        user = server.store.loginByCode("13800000001", server.store.lastSmsCode("13800000001"));
        MMKV.defaultMMKV().encode("token", server.store.newToken(user));
    }

    @After
    public void stop() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void newAddressIsStoredAndListed() {
        ActivityController<AddressManagementActivity> list = open(AddressManagementActivity.class, null);
        list.get().findViewById(R.id.layout_right).performClick();
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        ActivityController<EditAddressActivity> edit = open(EditAddressActivity.class, next);
        EditAddressActivity screen = edit.get();
        ((EditText) screen.findViewById(R.id.et_consignee_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.et_consignee_phone_number)).setText("13912345678");
        ((EditText) screen.findViewById(R.id.et_detailed_address)).setText("体育西路1号");
        screen.findViewById(R.id.tv_location).performClick();
        for (String name : new String[]{"广东省", "广州市", "天河区"}) {
            runUntil(() -> regionDialog(screen) != null && regionDialog(screen).getView() != null
                    && find(regionDialog(screen).requireView(), name) != null);
            clickRow(find(regionDialog(screen).requireView(), name));
        }
        runUntil(() -> "广东省广州市天河区".contentEquals(((TextView) screen.findViewById(R.id.tv_location)).getText()));
        screen.findViewById(R.id.tv_save).performClick();
        runUntil(screen::isFinishing);

        Store.Address stored = server.store.addresses.values().iterator().next();
        assertEquals(user.id, stored.userId);
        assertEquals("440106", stored.region);
        assertEquals("广州市", stored.city);
        assertEquals("张三", stored.consignee);
        list.pause().resume();
        runUntil(() -> texts(list.get().getWindow().getDecorView()).contains("广东省广州市天河区体育西路1号"));
    }

    @Test
    public void pointsScreenShowsPointsAndTasks() {
        ActivityController<ScoreActivity> score = open(ScoreActivity.class, null);
        runUntil(() -> "42".contentEquals(score.get().binding.tvScore.getText())
                && texts(score.get().getWindow().getDecorView()).contains("发布笔记"));
    }

    @Test
    public void historyListsTheEndedActivities() {
        ActivityController<ActivityHistoryActivity> history = open(ActivityHistoryActivity.class, null);
        runUntil(() -> texts(history.get().getWindow().getDecorView()).contains("春季读书会"));
        assertFalse(texts(history.get().getWindow().getDecorView()).contains("夏季征文"));
    }

    @Test
    public void inviteScreenShowsTheInvitedUser() {
        ActivityController<MInviteActivity> invite = open(MInviteActivity.class, null);
        runUntil(() -> texts(invite.get().getWindow().getDecorView()).contains("数据控"));
        assertEquals("1", invite.get().binding.tvInviteCount.getText().toString());
    }

    private <A extends android.app.Activity> ActivityController<A> open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c;
    }

    private static DialogFragment regionDialog(EditAddressActivity screen) {
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("choice address");
    }

    /** A region row takes the tap on the row, not on its text. */
    private static void clickRow(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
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

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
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
