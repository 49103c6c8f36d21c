// Stand-in for BlurView (eightbitlab.com.blurview, not served): a frame that frosts what lies behind its
// children with a translucent light layer instead of a real blur (which needs RenderScript).
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private static final int FROST_COLOR = 0xAAFFFFFF;

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A fixed translucent white layer stands in for the library's real blur.
        canvas.drawColor(FROST_COLOR);
    }
}
