package com.obrevan.jiazhiquan.ui.main.note.note.detail;

import android.content.Intent;
import android.os.Looper;

import com.obrevan.jiazhiquan.bean.CommentAdapterData;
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
import java.util.function.BooleanSupplier;

import app.core.ui.comment.CommentAdapter;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10: a logged-in reader opens an image note, reads it and comments on it. */
@RunWith(RobolectricTestRunner.class)
public class ImageNoteDetailActivityTest {

    private StandInServer server;

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        server = StandInServer.start();
        StaticValue.BASE_URL = server.baseUrl();
        Store.User reader = server.store.users.get("2");
        MMKV.defaultMMKV().encode(StaticValue.TOKEN, server.store.newToken(reader));
        MMKV.defaultMMKV().encode("info", "{\"id\":\"2\",\"alias\":\"" + reader.alias + "\"}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void commentIsStoredAndShownFirst() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageNoteDetailActivity.class);
        intent.putExtra("id", "101");
        ActivityController<ImageNoteDetailActivity> controller =
                Robolectric.buildActivity(ImageNoteDetailActivity.class, intent).setup();
        ImageNoteDetailActivity activity = controller.get();
        runUntil(() -> "我的年度复盘".contentEquals(activity.binding.titleText.getText()));

        int before = server.store.comments.size();
        activity.binding.keyBoard.getEtChat().setText("  复盘写得很清楚  ");
        activity.binding.keyBoard.getBtnSend().performClick();

        runUntil(() -> server.store.comments.size() > before);
        Store.Comment stored = server.store.comments.values().stream().skip(before).findFirst().get();
        assertEquals("101", stored.postId);
        assertEquals("2", stored.userId);
        assertEquals("[{\"type\":0,\"content\":\"复盘写得很清楚\",\"width\":0,\"height\":0}]", stored.content);

        CommentAdapter adapter = (CommentAdapter) activity.binding.rvList.getAdapter();
        runUntil(() -> !adapter.getData().isEmpty() && adapter.getData().get(0).comment.getId() == stored.id);
        CommentAdapterData first = adapter.getData().get(0);
        assertEquals(0, first.type);
        assertEquals("2", first.comment.getUser().getId());
        assertTrue(activity.binding.keyBoard.getEtChat().getText().toString().isEmpty());
        controller.pause().stop().destroy();
    }

    /** Runs the main looper (in real time, as the network answers come in) until the condition holds. */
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
