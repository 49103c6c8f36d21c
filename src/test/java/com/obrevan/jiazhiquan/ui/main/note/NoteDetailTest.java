package com.obrevan.jiazhiquan.ui.main.note;

import android.widget.TextView;

import com.obrevan.jiazhiquan.ui.main.MainActivity3;
import com.obrevan.jiazhiquan.ui.main.mine.ReportActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import host.AppTest;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Reading a note from the feed and commenting on it, as 价值老王 (signed in with QQ), the author of
 * 我的年度复盘 in the seed.
 */
public class NoteDetailTest extends AppTest {

    @Test
    public void commentOnANote() {
        // The count before sending lets the check below prove that exactly one comment was added.
        int before = app.server().store.comments.size();
        // an empty box sends nothing
        app.steps(SIGN_IN + ";click:fl_tab0;click:我的年度复盘;click:tv_comment;type:et_chat=   ;click:发送");
        // Leading and trailing spaces are typed to show that they are trimmed before sending.
        app.steps("type:et_chat=  复盘写得很清楚  ;click:发送");
        app.waitFor(() -> app.server().store.comments.size() > before);
        Store.Comment stored = last(app.server().store.comments.values());
        assertEquals("101", stored.postId);
        assertEquals("1", stored.userId);
        // The stored content is a one-block JSON array with width and height 0 for text.
        assertEquals("[{\"type\":0,\"content\":\"复盘写得很清楚\",\"width\":0,\"height\":0}]", stored.content);
        // Exactly one comment was added, so the blank first send added nothing.
        assertEquals(before + 1, app.server().store.comments.size());
        // The comments sit below the note, so the view scrolls before looking for the new one.
        app.steps("scroll:sv");
        app.waitFor("复盘写得很清楚");
    }

    /**
     * A reply to a reply (沪深300, the second reply button) answers both; the reader deletes his own reply,
     * and others' rows only offer a report.
     */
    @Test
    public void replyToAReplyThenDeleteOwnOnly() {
        app.steps(SIGN_IN + ";click:fl_tab0;click:我的年度复盘;scroll:sv;click:展开1条回复");
        app.waitFor("沪深300");
        // iv_reply#2 is the second reply button, the one on the reply 沪深300.
        app.steps("click:iv_reply#2;type:et_chat=谢谢;click:发送");
        app.waitFor(() -> app.server().store.replies.values().stream().anyMatch(x -> x.content.contains("谢谢")));
        Store.Reply reply = last(app.server().store.replies.values());
        assertEquals(202, reply.commentId);
        // The reply is tied both to the comment it sits under and to the reply it answers.
        assertEquals(301, reply.refId);
        app.waitFor("谢谢");

        app.steps("click:iv_more#4;click:删除;click:确定");
        // Deleting marks the reply deleted in the store, and then the row leaves the screen.
        app.waitFor(() -> reply.deleted);
        app.waitFor(() -> !app.shows("谢谢"));

        // 写得好，收藏了 (小李看盘's), the last row
        app.steps("scroll:sv");
        // Counts up through iv_more#n until a view is missing, to find the last row's menu. It
        // starts at 1, so at least one row is expected.
        int last = 1;
        while (app.view("iv_more#" + (last + 1)) != null) {
            last++;
        }
        app.steps("click:iv_more#" + last);
        assertTrue(app.shows("举报"));
        assertFalse(app.shows("删除"));
        app.steps("click:举报");
        app.waitFor(() -> app.activity() instanceof ReportActivity);
    }

    /** Where the author lets only himself comment, the bar says so and a tap opens no comment box. */
    @Test
    public void commentClosedByTheAuthor() {
        Store.Post post = app.server().store.posts.get("101");
        // Giving the post to user 2 makes the reader not its author. Permission 3 is the value the
        // 仅自己 option stores, as authorsMoreMenu shows.
        post.authorId = "2";
        post.commentPermission = 3;
        app.steps(SIGN_IN + ";click:fl_tab0;click:我的年度复盘");
        app.waitFor("作者仅允许自己评论");
        app.steps("click:作者仅允许自己评论");
        assertEquals("作者仅允许自己评论", app.toast());
        // No comment box was opened.
        assertNull(app.view("et_chat"));
    }

    /** The author's more menu: who may comment, the font size (kept for the next note), deleting the note. */
    @Test
    public void authorsMoreMenu() {
        app.steps(SIGN_IN + ";click:fl_tab0;click:我的年度复盘;click:iv_more#1;click:谁可以评论;click:仅自己");
        // 仅自己 stores commentPermission 3.
        app.waitFor(() -> app.server().store.posts.get("101").commentPermission == 3);
        app.steps("click:iv_more#1;click:字体大小;click:特大");
        // 特大 is saved as "3" in MMKV, so the next note opens with the same size.
        app.waitFor(() -> "3".equals(MMKV.defaultMMKV().decodeString("NOTE_FONT_SIZE_TYPE")));
        TextView title = (TextView) app.view("tv_title");
        // At this size the title is 25sp. scaledDensity turns sp into pixels, and 0.5 px covers
        // rounding.
        assertEquals(25f * app.activity().getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.5f);

        app.steps("click:iv_more#1;click:删除;click:确定");
        app.waitFor(() -> app.server().store.posts.get("101").deleted);
        // Deleting the note returns to the main activity, and the note leaves the feed.
        app.waitFor(() -> app.activity() instanceof MainActivity3);
        app.waitFor(() -> !app.shows("我的年度复盘"));
    }

    static <T> T last(Iterable<T> values) {
        // Returns null for an empty collection. Otherwise it returns the element the iteration
        // reaches last.
        T last = null;
        for (T t : values) {
            last = t;
        }
        return last;
    }
}
