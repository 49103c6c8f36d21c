/*
 * Passes each MotionEvent to an optional listener before the normal CoordinatorLayout dispatch, so
 * the listener also sees touches that go on to child views.
 */
package com.obrevan.jiazhiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * CoordinatorLayout that reports every touch event it dispatches to a listener.
 */
public class XCoordinatorLayout extends CoordinatorLayout {

    private app.widget.OnTouchListener touchEvent;

    public XCoordinatorLayout(Context context) {
        super(context);
    }

    public XCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouchEvent(app.widget.OnTouchListener touchEvent) {
        this.touchEvent = touchEvent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Whatever the listener does with the event, the event always goes on to
        // super.dispatchTouchEvent, and the return value comes only from that call.
        if (touchEvent != null) {
            touchEvent.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
