/*
 * Gives the callee everything it needs to set a span itself: a context for loading, the size in
 * pixels and the range within str.
 */
package app.core.text.callback;

import android.content.Context;
import android.text.Spannable;

/**
 * Receives each emoji code found in a text, with the asset path it maps to (null when the code
 * is unknown) and its range.
 */
public interface EmojiCallback {
    void onEmojiMatched(Context context, Spannable str, String source, int sizeInPx, int start, int end);
}
