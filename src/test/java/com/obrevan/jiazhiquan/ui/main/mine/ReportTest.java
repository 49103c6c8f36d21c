/*
 * Runs one script from signing in to the feedback form, then checks the button state and the
 * store's feedback list. Sending is checked twice: first with blank text, then with text and a
 * contact.
 */
package com.obrevan.jiazhiquan.ui.main.mine;

import org.junit.Test;

import host.AppTest;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Feedback from the mine tab: nothing is sent while the text is empty; the server keeps what is sent. */
public class ReportTest extends AppTest {

    @Test
    public void emptyFeedbackIsNotSentThenSent() {
        // The description holds only spaces, so the second 提交 click must do nothing. The disabled
        // button and the empty list both show it.
        app.steps(SIGN_IN + ";swipe:hsv=left;click:意见反馈;click:提交;type:et_des=   ;click:提交");
        assertFalse(app.view("提交").isEnabled());
        assertTrue(app.server().store.feedback.isEmpty());

        app.steps("type:et_des=希望支持夜间模式;type:et_phone=13912345678;click:提交");
        // The store is polled because the send is asynchronous. Its first entry is the only one,
        // since the list was empty before.
        app.waitFor(() -> !app.server().store.feedback.isEmpty());
        Store.Feedback sent = app.server().store.feedback.get(0);
        assertEquals("1", sent.userId);
        assertEquals("希望支持夜间模式", sent.content);
        assertEquals("13912345678", sent.contacts);
        // No target goes with feedback sent from the mine tab.
        assertNull(sent.targetId);
        // The success toast is awaited after the store checks, since it may show only once the
        // response has been handled.
        app.waitFor(() -> "反馈成功".equals(app.toast()));
    }
}
