/*
 * Image span that draws its drawable vertically centred in the line. It overrides draw to place
 * the image midway between the line's top and bottom instead of on the baseline.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalCenterImageSpan extends ImageSpan {
    public VerticalCenterImageSpan(Drawable d) {
        super(d, ALIGN_BASELINE);
    }

    public VerticalCenterImageSpan(Context context, int resourceId) {
        super(context, resourceId, ALIGN_BASELINE);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Example: top 0, bottom 60 and a drawable bottom of 40 give (60 - 0 - 40) / 2 + 0 = 10,
        // using integer division.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
