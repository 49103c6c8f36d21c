/*
 * The first test seeds user 1's view, like and collect of note 102 in the store, then walks the
 * history tabs and clears the browse history. The second test writes a JSON list straight into
 * MMKV under the key NoteReadCache reads. It then reloads the static readItems and checks both the
 * in-memory list and the rewritten stored value.
 */
package com.obrevan.jiazhiquan.ui.main.mine.history;

import com.google.gson.Gson;
import com.obrevan.jiazhiquan.bean.NoteReadItem;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import java.util.Arrays;

import app.core.NoteReadCache;
import host.AppTest;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The browse history (cleared from its tab) and the user's own comments; the liked and
 * collected notes; the read cache keeps 15 days.
 */
public class HistoryTest extends AppTest {

    @Test
    public void historyCommentsLikesAndCollections() {
        Store store = app.server().store;
        // 电池产业链梳理 (102) viewed, liked and collected by user 1; seed: user 1 replied 沪深300
        for (String kind : new String[]{"view", "like", "collect"}) {
            store.mark(kind, "1 102");
        }
        store.views.add("1 102");
        store.likes.add("1 102");
        store.collections.add("1 102");
        app.steps(SIGN_IN + ";click:fl_tab3;click:浏览记录");
        app.waitFor("电池产业链梳理");
        app.steps("click:清空;click:确定");
        // Clearing must drop every view that starts with "1 ", so no view of user 1 remains, and
        // the row must leave the screen.
        app.waitFor(() -> store.views.stream().noneMatch(v -> v.startsWith("1 ")) && !app.shows("电池产业链梳理"));

        app.steps("click:赞过");
        app.waitFor("电池产业链梳理");
        app.steps("click:收藏");
        app.waitFor("电池产业链梳理");
        app.steps("click:评论");
        app.waitFor("沪深300");
    }

    @Test
    public void readCacheDropsWhatIsOlderThanFifteenDays() {
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        long day = 24 * 60 * 60 * 1000L;
        long now = System.currentTimeMillis();
        // The two items sit at 16 and 14 days old, one on each side of the 15-day limit.
        MMKV.defaultMMKV().encode("note_read_history", new Gson().toJson(Arrays.asList(
                new NoteReadItem("old", now - 16 * day), new NoteReadItem("recent", now - 14 * day))));
        // Emptying the static list first makes the result come only from the stored JSON.
        NoteReadCache.readItems.clear();
        NoteReadCache.loadHistory();
        assertEquals(1, NoteReadCache.readItems.size());
        assertEquals("recent", NoteReadCache.readItems.get(0).getId());
        // Loading writes the pruned list back, so the stored JSON no longer contains "old".
        assertFalse(MMKV.defaultMMKV().decodeString("note_read_history").contains("old"));
    }
}
