/*
 * Draws the daily counts as a polyline. The line runs between the top padding and a label strip
 * kept above the bottom. The chart also has a baseline axis, a vertical marker at the selected
 * day, and the first and last dates underneath. setDatas copies the list and clears the selection.
 * Touch picks the point nearest the finger. xOf spreads the points evenly across the padded width,
 * and both drawing and touch use it, so the marker lines up with the point that was hit.
 */
package com.obrevan.jiazhiquan.ui.main.creator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.http.bean.response.DataCenterContentListData;
import com.obrevan.jiazhiquan.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The line chart of the creator statistics: one point per day (count against date), the first and
 * last date under the axis; touching the chart selects the nearest day.
 */
public class CreatorStasticsChatView extends View {

    interface OnSelectListener {
        void onSelect(DataCenterContentListData data);
    }

    private final List<DataCenterContentListData> datas = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Height kept under the axis for the date labels.
     */
    private final int labelHeight;
    /**
     * Index of the selected day, or -1 for none. Every setDatas resets it.
     */
    private int selected = -1;
    private OnSelectListener onSelectListener;

    public CreatorStasticsChatView(Context context) {
        this(context, null);
    }

    public CreatorStasticsChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(ContextCompat.getColor(context, R.color.blue));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtils.dip2px(context, 2));
        axisPaint.setColor(ContextCompat.getColor(context, R.color.FFC6C6C6));
        axisPaint.setStrokeWidth(DensityUtils.dip2px(context, 1));
        textPaint.setColor(ContextCompat.getColor(context, R.color.FF808897));
        textPaint.setTextSize(DensityUtils.dip2px(context, 10));
        labelHeight = DensityUtils.dip2px(context, 20);
    }

    void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    void setDatas(List<DataCenterContentListData> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        selected = -1;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 180dp of height unless the parent's spec rules otherwise. The width follows the
        // parent.
        int height = resolveSize(DensityUtils.dip2px(getContext(), 180), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float xOf(int index) {
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // A single point sits in the middle. Otherwise index 0 is at the left padding and the last
        // index at the right one. For example, 5 points over 400px put index 2 at left + 200.
        return datas.size() == 1 ? left + width / 2f : left + width * index / (datas.size() - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop() + linePaint.getStrokeWidth();
        float bottom = getHeight() - getPaddingBottom() - labelHeight;
        canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, axisPaint);
        if (datas.isEmpty()) {
            return;
        }
        float max = 0;
        for (DataCenterContentListData data : datas) {
            // The largest count sets the scale. It starts at 0, so negative counts never raise it.
            max = Math.max(max, data.getCount());
        }
        Path path = new Path();
        for (int i = 0; i < datas.size(); i++) {
            // The maximum reaches the top and 0 sits on the axis. With a maximum of 40 and a 160px
            // plot, a count of 10 sits 40px above the axis. When every count is 0 or less, the
            // line lies flat on the axis.
            float y = max <= 0 ? bottom : bottom - (bottom - top) * datas.get(i).getCount() / max;
            if (i == 0) {
                path.moveTo(xOf(i), y);
            } else {
                path.lineTo(xOf(i), y);
            }
        }
        canvas.drawPath(path, linePaint);
        if (selected >= 0 && selected < datas.size()) {
            canvas.drawLine(xOf(selected), top, xOf(selected), bottom, axisPaint);
        }
        float textY = bottom + labelHeight - textPaint.descent();
        String first = datas.get(0).getDate();
        if (first != null) {
            canvas.drawText(first, getPaddingLeft(), textY, textPaint);
        }
        String last = datas.get(datas.size() - 1).getDate();
        // The last date is drawn only when there are two or more points. It is right-aligned by
        // its measured width, so a single day shows its date once.
        if (last != null && datas.size() > 1) {
            canvas.drawText(last, getWidth() - getPaddingRight() - textPaint.measureText(last), textY, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (datas.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // Up and cancel events are not handled, so the selection stays after the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            int nearest = 0;
            for (int i = 1; i < datas.size(); i++) {
                if (Math.abs(xOf(i) - event.getX()) < Math.abs(xOf(nearest) - event.getX())) {
                    nearest = i;
                }
            }
            // Only a change of day redraws and notifies the listener. Moving within one day's
            // range therefore calls the listener once.
            if (nearest != selected) {
                selected = nearest;
                invalidate();
                if (onSelectListener != null) {
                    onSelectListener.onSelect(datas.get(nearest));
                }
            }
        }
        // Every event is consumed while there is data, so the view keeps getting the move events
        // of the gesture.
        return true;
    }
}
