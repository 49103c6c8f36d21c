/*
 * Picks the first emoji on the comment box's panel. It checks the box text and its EmojiSpan, then
 * the stored comment JSON, then the span on the shown comment. The same span count is checked
 * before sending and after the round trip.
 */
package com.obrevan.jiazhiquan.ui.main.note;

import android.text.Spanned;
import android.widget.TextView;

import org.junit.Test;

import app.core.text.span.EmojiSpan;
import host.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An emoji picked on the comment box's panel goes out as its [name] and comes back drawn as the image. */
public class NoteEmojiTest extends AppTest {

    @Test
    public void pickedEmojiIsSentAsItsNameAndShownAsTheImage() {
        app.steps(SIGN_IN + ";click:fl_tab0;click:我的年度复盘;click:tv_comment;click:btn_face;click:iv_emoticon#1");
        TextView box = (TextView) app.view("et_chat");
        // The box holds the emoji's bracketed name as plain text.
        assertEquals("[笑脸]", box.getText().toString());
        // One EmojiSpan covers that name, so it is drawn as an image.
        assertEquals(1, ((Spanned) box.getText()).getSpans(0, box.length(), EmojiSpan.class).length);

        app.steps("click:发送");
        // The stored content holds the name as a quoted JSON string.
        app.waitFor(() -> app.server().store.comments.values().stream().anyMatch(c -> c.content.contains("\"[笑脸]\"")));
        app.steps("scroll:sv");
        app.waitFor("[笑脸]");
        // The shown comment is found by its text.
        TextView shown = (TextView) app.view("[笑脸]");
        assertTrue(shown.getText() instanceof Spanned);
        // The text that came back carries the span again.
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, shown.length(), EmojiSpan.class).length);
    }
}
