/*
 * Runs keyword searches through the search screen and reads the outcome in two places: each result
 * tab's rv_list on screen, and the history the app writes to MMKV under "posts_search" as a JSON
 * array of SearchHistoryBean. listShows and holds walk the list's view tree for an exact text, and
 * history decodes the stored array back into its records in stored order.
 */
package com.obrevan.jiazhiquan.ui.main.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrevan.jiazhiquan.http.bean.SearchHistoryBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Searching from the home screen's search icon; the result tabs (notes, topics, users) load
 * from the server, and the screen keeps the last searches.
 */
public class SearchTest extends AppTest {

    /** seed: 电池 is in the note 电池产业链梳理 and in the description of the circle 新能源, and in no user's name. */
    @Test
    public void keywordFillsEachResultTab() {
        app.steps("click:同意;click:iv_search;type:et_search=电池;enter:et_search");
        app.waitFor(() -> listShows("电池产业链梳理"));
        app.steps("click:话题");
        app.waitFor(() -> listShows("新能源"));
        app.steps("click:用户");
        app.waitFor(() -> listShows("暂无数据"));
    }

    /** A blank keyword searches nothing; a repeated one moves to the front; six are kept; clearing empties them. */
    @Test
    public void historyKeepsTheLastSixNewestFirst() {
        app.steps("click:同意;click:iv_search;type:et_search=   ;enter:et_search");
        // Nothing was written for the blank keyword, so the key has no value yet.
        assertNull(MMKV.defaultMMKV().decodeString("posts_search"));
        for (String keyword : new String[]{"a1", "a2", "a3", "a4", "a5", "a6", "a7", "a3"}) {
            app.steps("type:et_search=" + keyword + ";enter:et_search");
        }
        // a1 to a7 fill six places and push a1 out; the repeated a3 then leaves its old place and
        // goes to the front.
        assertEquals(Arrays.asList("a3", "a7", "a6", "a5", "a4", "a2"), history());
        app.steps("click:et_search;click:iv_clear;click:确定");
        assertNull(MMKV.defaultMMKV().decodeString("posts_search"));
    }

    private static List<String> history() {
        List<String> records = new ArrayList<>();
        // Keeps the stored order, which the test above expects to be newest first.
        for (SearchHistoryBean bean : new Gson().fromJson(MMKV.defaultMMKV().decodeString("posts_search"), SearchHistoryBean[].class)) {
            records.add(bean.getRecord());
        }
        return records;
    }

    /** The text is in the list of the result tab on screen. */
    private boolean listShows(String text) {
        View list = app.view("rv_list");
        // A tab with no list on screen yet gives false, so waitFor keeps polling instead of
        // failing.
        return list != null && holds(list, text);
    }

    private static boolean holds(View view, String text) {
        // Only exact whole-text matches count, so a result whose title merely contains the text
        // does not.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
