/*
 * Splits its height into 27 equal rows, one per letter, draws each letter centred in its row, and
 * maps the y of a touch to the same row. lastIndex makes the listener fire only when the finger
 * enters a new row. Any action other than down or move resets it, so the next touch reports its
 * first letter again.
 */
package com.obrevan.jiazhiquan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.util.DensityUtils;

/**
 * The letter bar beside the address list: A to Z and "#" from top to bottom; touching or sliding over
 * a letter reports it to the listener.
 */
public class AZSideBarView extends View {

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener onLetterChangeListener;
    private int lastIndex = -1;

    public AZSideBarView(Context context) {
        this(context, null);
    }

    public AZSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.FF141E2F));
        paint.setTextSize(DensityUtils.dip2px(context, 11));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener onLetterChangeListener) {
        this.onLetterChangeListener = onLetterChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At a height of 540 px each row is 20 px. Subtracting half of ascent plus descent puts
        // the middle of the glyph on the row's centre.
        float itemHeight = (float) getHeight() / LETTERS.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            float y = itemHeight * i + itemHeight / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // In that 540 px bar, y = 250 gives 250 / 540 × 27 = 12.5 → 12, the letter M. A
                // drag well above or below the view gives an index out of range, which is ignored.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                if (index >= 0 && index < LETTERS.length && index != lastIndex) {
                    lastIndex = index;
                    if (onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterChange(LETTERS[index]);
                    }
                }
                // Returning true for the down event keeps the following move and up events coming
                // to this view.
                return true;
            default:
                lastIndex = -1;
                return true;
        }
    }
}
