/*
 * Turns bracketed emoji codes in text into image spans. When an editor's text changes, it clears
 * the EmojiSpans from the change point to the end and rescans that tail. Each code found in
 * EmojiMap gets a drawable scaled to the editor's cached text size. A static helper applies the
 * same matching to any Spannable, optionally handing each match to a callback instead. Matching
 * uses the single shared pattern, and every placement goes through applyEmoji.
 */
package app.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.text.callback.EmojiCallback;
import app.core.text.span.EmojiSpan;
import com.obrevan.emoticons.utils.KeyboardUtils;
import app.core.text.watcher.SpanTextWatcher;

public class EmojiTextWatcher extends SpanTextWatcher {

    /**
     * Matches a bracket pair around one or more ASCII letters, digits or common CJK ideographs.
     * Whether the code is known is decided later by the map lookup.
     */
    public static final Pattern EMOJI_PATTERN =
            Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]");

    public static final int NO_SIZE = -1;
    /**
     * Text size read from the editor on the first change and reused for every later change, so a
     * later change of text size is not picked up.
     */
    private int cachedSize = NO_SIZE;

    /**
     * Remove emoji text spans.
     */
    private void removeEmojiSpans(Spannable str, int start, int end) {
        // An empty range means there is nothing to clear.
        if (start == end) {
            return;
        }
        EmojiSpan[] spans = str.getSpans(start, end, EmojiSpan.class);
        for (int i = 0; i < spans.length; ++i) {
            str.removeSpan(spans[i]);
        }
    }

    /**
     * Apply an emoji to a Spannable.
     */
    public static void applyEmoji(Context context, Spannable str, String source,
                                  int sizeInPx, int start, int end) {
        Drawable drawable = SpanTextWatcher.loadDrawable(context, source);
        if (drawable != null) {
            int width;
            int height;

            // NO_SIZE keeps the drawable's own intrinsic dimensions. Any other value makes a
            // square of that many pixels.
            if (sizeInPx == NO_SIZE) {
                width = drawable.getIntrinsicHeight();
                height = drawable.getIntrinsicWidth();
            } else {
                width = sizeInPx;
                height = sizeInPx;
            }
            drawable.setBounds(0, 0, width, height);

            EmojiSpan span = new EmojiSpan(drawable);
            // The span draws the image over the code's characters, so a 4-character code such as
            // "[笑脸]" shows as one picture. INCLUSIVE_EXCLUSIVE extends the span to text typed at
            // its start but not at its end.
            str.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Utility function for obtaining an {@link java.util.regex.Matcher} for the emoji pattern.
     */
    public static Matcher emojiMatcher(CharSequence chars) {
        return EMOJI_PATTERN.matcher(chars);
    }

    /**
     * Apply all possible Emoji to the given Spannable.
     *
     * @param str      the string for which emoji should be applied
     * @return the string on which emoji was applied
     */
    public static Spannable applyEmojis(Context context, Spannable str, CharSequence chars, int sizeInPx,
                                        EmojiCallback callback) {
        // Match positions from chars are used as indexes into str, so both must hold the same text
        // at the same offsets.
        Matcher matcher = emojiMatcher(chars);
        if (matcher != null) {
            while (matcher.find()) {
                String code = matcher.group();
                String source = EmojiMap.emojiByCode.get(code);
                // Without a callback, unknown codes are skipped. With one, every pattern match is
                // passed on, even when source is null.
                if (callback == null) {
                    if (TextUtils.isEmpty(source)) {
                        continue;
                    }
                    applyEmoji(context, str, source, sizeInPx, matcher.start(), matcher.end());
                } else {
                    callback.onEmojiMatched(context, str, source, sizeInPx, matcher.start(), matcher.end());
                }
            }
        }
        // Returns the same Spannable it was given, with spans added in place.
        return str;
    }

    @Override
    public void onTextChanged(EditText editor, CharSequence s, int start, int before, int count) {
        // On the first call cachedSize is still -1 (NO_SIZE), so the size is read from the editor
        // once.
        cachedSize = (cachedSize == NO_SIZE)
                ? KeyboardUtils.getTextSize(editor)
                : cachedSize;

        // Spans from the change point onward may now cover shifted or broken codes, so they are
        // cleared before the tail is rescanned.
        removeEmojiSpans(editor.getText(), start, s.toString().length());

        // Only the tail from start is scanned, so offsets are relative to start. In "ab[笑脸]" with
        // start 2, the match at 0..4 becomes a span at 2..6.
        Matcher matcher = emojiMatcher(s.toString().substring(start, s.toString().length()));

        if (matcher == null) {
            return;
        }

        String code;
        String source;
        while (matcher.find()) {
            code = matcher.group();
            source = EmojiMap.emojiByCode.get(code);
            if (TextUtils.isEmpty(source)) {
                continue;
            }
            // Adding start maps the tail-relative match back to positions in the full editor text.
            applyEmoji(editor.getContext(), editor.getText(), source, cachedSize,
                    start + matcher.start(), start + matcher.end());
        }
    }
}
