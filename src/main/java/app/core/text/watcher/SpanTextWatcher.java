/*
 * Base for watchers that restyle an emoticon editor's text after edits. Subclasses get the editor
 * and the changed range, and loadDrawable turns an asset path into a drawable for the spans they
 * set.
 */
package app.core.text.watcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;

/**
 * Watches the text of an emoticon edit text and puts spans on it as it changes.
 */
public abstract class SpanTextWatcher {

    public abstract void onTextChanged(EditText editor, CharSequence s, int start, int before, int count);

    /** Loads the drawable at an asset path such as "emoji/icon_01.png"; null if it can't be read. */
    public static Drawable loadDrawable(Context context, String source) {
        // try-with-resources closes the asset stream whether decoding succeeds or not.
        try (InputStream in = context.getAssets().open(source)) {
            return Drawable.createFromStream(in, source);
        } catch (IOException e) {
            return null;
        }
    }
}
