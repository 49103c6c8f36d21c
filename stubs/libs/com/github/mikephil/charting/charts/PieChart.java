// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): draws a pie of the data set's
// entries, each slice's angle proportional to its value, in the set's colours.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private PieData mData;
    private boolean mUsePercentValues;
    private boolean mDrawEntryLabels = true;
    private boolean mDrawMarkers = true;
    private boolean mDrawHole = true;
    private boolean mDrawCenterText = true;
    private boolean mRotationEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSet() == null) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        float sum = set.getYValueSum();
        if (sum <= 0f) {
            return;
        }
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mOval.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        List<PieEntry> entries = set.getEntries();
        float start = 270f;
        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        for (int i = 0; i < entries.size(); i++) {
            float value = Math.abs(entries.get(i).getValue());
            float sweep = value / sum * 360f;
            if (sweep <= 0f) {
                continue;
            }
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(mOval, start, sweep, true, mPaint);
            if (set.isDrawValuesEnabled()) {
                double mid = Math.toRadians(start + sweep / 2f);
                float r = size / 3f;
                String text = mUsePercentValues ? String.format("%.1f %%", value / sum * 100f) : String.valueOf(entries.get(i).getValue());
                canvas.drawText(text, cx + (float) (r * Math.cos(mid)), cy + (float) (r * Math.sin(mid)), mTextPaint);
            }
            start += sweep;
        }
        if (set.getSliceSpace() > 0f && entries.size() > 1) {
            // gaps between slices: lines in the background colour from the centre to each border
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(set.getSliceSpace());
            start = 270f;
            for (PieEntry e : entries) {
                double a = Math.toRadians(start);
                canvas.drawLine(cx, cy, cx + (float) (size / 2f * Math.cos(a)), cy + (float) (size / 2f * Math.sin(a)), mPaint);
                start += Math.abs(e.getValue()) / sum * 360f;
            }
        }
        if (mDrawHole) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, size / 4f, mPaint);
        }
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }
}
