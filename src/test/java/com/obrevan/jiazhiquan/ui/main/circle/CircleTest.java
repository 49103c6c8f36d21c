/*
 * Opens a circle from a note's label and checks its notes and membership. Leaving (with a
 * confirmation) and joining again are read both from the store's "user circle" entries and from
 * the collect button and counts line.
 */
package com.obrevan.jiazhiquan.ui.main.circle;

import android.widget.TextView;

import org.junit.Test;

import host.AppTest;

import static org.junit.Assert.assertEquals;

/**
 * A note's circle label opens the circle (its notes and counts); as 价值老王 (signed in with QQ),
 * a member of 价值投资 in the seed, leaving and joining again.
 */
public class CircleTest extends AppTest {

    @Test
    public void leaveThenJoinTheCircleOfANote() {
        app.steps(SIGN_IN + ";click:fl_tab0;click:价值投资");
        app.waitFor("长期持有，慢慢变富");
        app.waitFor("复利需要时间，也需要耐心。");
        assertEquals("已收藏", text("tv_collect"));

        app.steps("click:fl_collect;click:确定");
        // "1 11" is user 1 in circle 11; leaving removes it from the store before the button text
        // changes.
        app.waitFor(() -> !app.server().store.circleMembers.contains("1 11"));
        app.waitFor(() -> "收藏".equals(text("tv_collect")));
        // With the user gone, the counts line ends with 3 notes and 1 collection.
        app.waitFor(() -> text("tv_topic_tip").endsWith("3笔记 · 1收藏"));

        app.steps("click:fl_collect");
        app.waitFor(() -> app.server().store.circleMembers.contains("1 11"));
        app.waitFor(() -> "已收藏".equals(text("tv_collect")));
    }

    private String text(String name) {
        return ((TextView) app.view(name)).getText().toString();
    }
}
