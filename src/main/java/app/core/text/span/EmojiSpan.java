/*
 * ALIGN_BOTTOM rests the emoji on the bottom of the line, while DrawableSpan centres its drawable
 * instead.
 */
package app.core.text.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span that draws one emoji in place of its code.
 */
public class EmojiSpan extends ImageSpan {

    public EmojiSpan(Drawable drawable) {
        super(drawable, ALIGN_BOTTOM);
    }
}
