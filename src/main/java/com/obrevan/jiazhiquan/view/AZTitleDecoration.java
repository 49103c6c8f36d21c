/*
 * A row starts a group when it is the first row or its sort letter differs from the row above.
 * getItemOffsets reserves itemHeight of space above each such row, and onDraw paints the header
 * into that gap. Letters come from AZBaseAdapter.getSortLetters on every call, so a list not
 * sorted by letter gets one header for each run of the same letter.
 */
package com.obrevan.jiazhiquan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrevan.jiazhiquan.view.dialog.address.AZBaseAdapter;

/**
 * Draws a letter header above the first row of each letter group of an AZBaseAdapter list.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {

    /** Look of the headers: height (dp), text size (sp), colours, left padding (dp). */
    public static class TitleAttributes {
        private final Context context;
        int itemHeight;
        int textSize;
        int textColor = Color.BLACK;
        int backgroundColor = Color.WHITE;
        int textPadding;

        /**
         * Defaults are a 30 dp height, 14 sp text and a 16 dp left padding, with black text on
         * white.
         */
        public TitleAttributes(Context context) {
            this.context = context;
            setItemHeight(30);
            setTextSize(14);
            textPadding = dp(16);
        }

        private int dp(float value) {
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        public void setItemHeight(int dp) {
            this.itemHeight = dp(dp);
        }

        public void setTextSize(int sp) {
            // scaledDensity includes the user's font scale, so the header text follows the system
            // text size while the height does not.
            this.textSize = (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        }

        public void setTextColor(int color) {
            this.textColor = color;
        }

        public void setBackgroundColor(int color) {
            this.backgroundColor = color;
        }
    }

    private final TitleAttributes attributes;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Colours and text size are copied into the paints here, so changing them on the attributes
     * afterwards has no effect. itemHeight and textPadding are read on every pass.
     */
    public AZTitleDecoration(TitleAttributes attributes) {
        this.attributes = attributes;
        backgroundPaint.setColor(attributes.backgroundColor);
        textPaint.setColor(attributes.textColor);
        textPaint.setTextSize(attributes.textSize);
    }

    private String letterAt(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A list whose adapter is not an AZBaseAdapter gets null letters and so no headers.
        return adapter instanceof AZBaseAdapter ? ((AZBaseAdapter<?, ?>) adapter).getSortLetters(position) : null;
    }

    private boolean startsGroup(RecyclerView parent, int position) {
        String letter = letterAt(parent, position);
        if (letter == null) {
            return false;
        }
        // Letters A, A, B give headers at positions 0 and 2.
        return position == 0 || !letter.equals(letterAt(parent, position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(parent, position)) {
            outRect.set(0, attributes.itemHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !startsGroup(parent, position)) {
                continue;
            }
            // The band ends at the child's top, inside the gap that getItemOffsets reserved.
            int bottom = child.getTop();
            int top = bottom - attributes.itemHeight;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, backgroundPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Example: itemHeight 90 with font top -40 and bottom 10 gives baseline = top + (90 -
            // 10 + 40) / 2 = top + 60. The text then spans top + 20 to top + 70, centred in the
            // band.
            float baseline = top + (attributes.itemHeight - fm.bottom - fm.top) / 2f;
            c.drawText(letterAt(parent, position), parent.getPaddingLeft() + attributes.textPadding, baseline, textPaint);
        }
    }
}
