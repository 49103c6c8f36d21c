/*
 * Exercises the home feeds against the test server's store. Likes, collections and follows are
 * kept in the store as "user other" strings, so "1 101" means user 1 and post 101, and the tests
 * wait for the store and the on-screen counters to agree. Text views are found by their text or id
 * through two small helpers.
 */
package com.obrevan.jiazhiquan.ui.main;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obrevan.jiazhiquan.R;

import com.obrevan.jiazhiquan.bean.RecommendAdapterItem;
import com.obrevan.jiazhiquan.ui.login.LoginActivity;
import com.obrevan.jiazhiquan.ui.main.note.note.detail.ImageNoteDetailActivity;
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoNoteDetailActivity;
import com.obrevan.jiazhiquan.ui.main.topic.RecommendTopicActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.main.home.recommend.RecommendAdapter;
import host.AppTest;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home feeds: "发现", "关注", "视频", and like / collect / follow from them.
 */
public class FeedsTest extends AppTest {

    /** QQ sign-in from the mine tab (seed: the QQ account is 价值老王, user 1, who follows nobody), back to the home tab. */

    @Test
    public void recommendTabShowsTheServersNotesTopicsAndReadMarks() {
        // a pull tells how many notes came: the server's first page of 10
        app.steps("click:同意;swipe:rv_list=down");
        // The first page from the server holds 10 notes, so a pull reports exactly that count.
        app.waitFor("更新10条内容");
        // seed: three hot circles (the topic row and its "更多"), and 我的年度复盘 leads the notes
        app.steps("click:更多");
        app.waitFor(() -> app.activity() instanceof RecommendTopicActivity);
        app.waitFor("财报季");
        app.steps("back");
        // A title that has not been opened must differ from the read colour, and after a visit the
        // same row must switch to it.
        int read = ContextCompat.getColor(app.activity(), R.color.font_b2);
        assertNotEquals(read, titleColor("我的年度复盘"));
        app.steps("click:我的年度复盘");
        app.waitFor(() -> app.activity() instanceof ImageNoteDetailActivity);
        assertTrue(app.shows("今年坚持定投，收益跑赢指数。"));
        app.steps("back");
        app.waitFor(() -> titleColor("我的年度复盘") == read);
    }

    @Test
    public void recommendFeedLoadsTheNextPagesEachNoteOnce() {
        Store store = app.server().store;
        // Fifteen posts with ids 900 to 914 and creation seconds 10 to 24 make the feed longer
        // than one page, so the two scrolls have to load more pages.
        for (int i = 0; i < 15; i++) {
            Store.Post p = new Store.Post();
            p.id = String.valueOf(900 + i);
            p.authorId = "2";
            p.title = "笔记" + i;
            p.topicId = 12;
            p.createAt = "2024-01-01 00:00:" + (10 + i);
            store.posts.put(p.id, p);
        }
        app.steps("click:同意;scroll:rv_list;scroll:rv_list");
        List<RecommendAdapterItem> rows = ((RecommendAdapter) ((RecyclerView) app.view("rv_list")).getAdapter()).getData();
        Set<String> ids = new HashSet<>();
        for (RecommendAdapterItem row : rows) {
            if (row.getType() == RecommendAdapter.Companion.getTYPE_NOTE()) {
                // HashSet.add returns false for an id already seen, so a note shown twice fails
                // with its id in the message.
                assertTrue("twice: " + row.getNote().getId(), ids.add(row.getNote().getId()));
            }
        }
        // Matching the number of live posts shows every page was loaded and none was skipped.
        assertEquals(store.livePosts().size(), ids.size());
    }

    @Test
    public void followTabShowsTheNotesOfFollowedUsers() {
        app.steps("click:同意;click:关注");
        app.waitFor("暂无关注的人");
        // 数据控 wrote the first video; following him from the video tab puts his notes in the follow tab
        app.steps(SIGN_IN_AFTER_CONSENT + ";click:fl_tab0;click:视频;click:tv_focus");
        // "1 3" is user 1 now following user 3, the first video's author.
        app.waitFor(() -> app.server().store.follows.contains("1 3"));
        app.steps("click:关注;swipe:rv_list=down");
        app.waitFor("一季度行业数据速览");
        app.steps("click:三分钟看懂市盈率");
        app.waitFor(() -> app.activity() instanceof VideoNoteDetailActivity);
    }

    @Test
    public void videoTabSwipesToTheNextVideoTheCommentsAndTheAuthorsHome() {
        app.steps(SIGN_IN + ";click:fl_tab0;click:视频");
        app.waitFor("三分钟看懂市盈率");
        app.steps("swipe:rv_list=up");
        app.waitFor("一分钟看懂现金流");
        app.steps("click:iv_comment");
        // The comment count starts at 0 and must reach 1 after sending, and the video's own
        // counter must show the same count once the comments are closed.
        app.waitFor("0条评论");
        app.steps("type:et_chat=讲得清楚;click:发送");
        app.waitFor("1条评论");
        app.steps("back");
        assertEquals("1", ((TextView) app.view("tv_comment")).getText().toString());
        app.steps("swipe:rv_list=left");
        // Swiping left opens the author's home inside the main activity rather than in a new
        // screen.
        app.waitFor(() -> ((MainActivity3) app.activity()).isUserHomePage());
        app.waitFor("小李看盘");
    }

    @Test
    public void videoTabPullToRefreshEndsItsSpinner() {
        app.steps(SIGN_IN + ";click:fl_tab0;click:视频");
        app.waitFor("三分钟看懂市盈率");
        app.steps("swipe:rv_list=down");
        SmartRefreshLayout refresh = (SmartRefreshLayout) app.view("layout_refresh");
        // The refresh layout must go back to RefreshState.None; if it stayed refreshing, the wait
        // would time out.
        app.waitFor(() -> refresh.getState() == RefreshState.None);
        assertTrue(app.shows("三分钟看懂市盈率"));
    }

    @Test
    public void likeAndCollectGoToTheServerAndASecondTapUndoes() {
        Store store = app.server().store;
        app.steps("click:同意;click:tv_zan");
        // Signed out, a like only opens the login, and the store must stay without the like.
        app.waitFor(() -> app.activity() instanceof LoginActivity);
        assertFalse(store.likes.contains("1 101"));
        // seed: 我的年度复盘 (101) leads the feed with 2 likes and 1 collection
        app.steps("back;" + SIGN_IN_AFTER_CONSENT + ";click:fl_tab0;click:tv_zan");
        // The post is seeded with 2 likes, so one tap shows 3 and a second tap takes it back to 2;
        // collecting raises 1 to 2.
        app.waitFor(() -> store.likes.contains("1 101") && "3".equals(text("tv_zan")));
        app.steps("click:tv_zan");
        app.waitFor(() -> !store.likes.contains("1 101") && "2".equals(text("tv_zan")));
        app.steps("click:tv_store");
        app.waitFor(() -> store.collections.contains("1 101") && "2".equals(text("tv_store")));
    }

    private int titleColor(String title) {
        return ((TextView) app.view(title)).getCurrentTextColor();
    }

    private String text(String name) {
        return ((TextView) app.view(name)).getText().toString();
    }
}
