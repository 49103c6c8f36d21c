/*
 * Differs from EmojiSpan only in alignment: it uses ALIGN_CENTER instead of ALIGN_BOTTOM.
 */
package app.module.common.widget;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span that draws a drawable, centred on the text line.
 */
public class DrawableSpan extends ImageSpan {

    public DrawableSpan(Drawable drawable) {
        super(drawable, ALIGN_CENTER);
    }
}
