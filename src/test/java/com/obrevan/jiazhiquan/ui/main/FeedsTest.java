package com.obrevan.jiazhiquan.ui.main;

import com.obrevan.jiazhiquan.ui.main.note.note.detail.ImageNoteDetailActivity;

import org.junit.Test;

import host.AppTest;

import static org.junit.Assert.assertTrue;

/**
 * J06: the "发现" tab shows the server's recommended notes, and a tap on one opens it. J08: the "视频" tab
 * pages through the video notes.
 */
public class FeedsTest extends AppTest {

    @Test
    public void recommendTabShowsTheServersNotes() {
        // seed: the image note 我的年度复盘 is among the recommended ones
        app.steps("click:同意;click:我的年度复盘");
        app.waitFor(() -> app.activity() instanceof ImageNoteDetailActivity);
        assertTrue(app.shows("今年坚持定投，收益跑赢指数。"));
    }

    @Test
    public void videoTabShowsTheVideoNote() {
        // seed: 三分钟看懂市盈率 is the one video note; its page shows the title
        app.steps("click:同意;click:视频");
        app.waitFor("三分钟看懂市盈率");
    }
}
