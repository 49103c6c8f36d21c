/*
 * Attaches EmojiTextWatcher to an EmoticonsEditText, feeds text both through setText and through
 * append, then collects the EmojiSpans. The two known codes must get spans and the unknown one
 * none. The test takes spans[0] as the code typed first.
 */
package app.emoji;

import android.text.Editable;

import com.obrevan.emoticons.widget.EmoticonsEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.text.span.EmojiSpan;

import static org.junit.Assert.assertEquals;

/** Emoji codes typed into a comment box are drawn as the emoji; unknown codes stay text. */
@RunWith(RobolectricTestRunner.class)
public class EmojiTextWatcherTest {

    @Test
    public void knownCodesBecomeEmojiWhereverTheyAreTyped() {
        EmoticonsEditText editText = new EmoticonsEditText(RuntimeEnvironment.getApplication());
        editText.addEmojiTextWatcher(new EmojiTextWatcher());

        editText.setText("好文[赞]看[不存在]");
        // The append checks that text added after setText is also converted, not only the initial
        // text.
        editText.append("再[666]");

        Editable text = editText.getText();
        EmojiSpan[] spans = text.getSpans(0, text.length(), EmojiSpan.class);
        assertEquals(2, spans.length);
        assertEquals("[赞]", code(text, spans[0]));
        assertEquals("[666]", code(text, spans[1]));
    }

    /**
     * Returns exactly the characters the span covers, so a span wider or narrower than the
     * bracketed code fails the comparison.
     */
    private static String code(Editable text, EmojiSpan span) {
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }
}
